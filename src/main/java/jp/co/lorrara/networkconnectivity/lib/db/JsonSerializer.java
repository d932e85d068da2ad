package jp.co.lorrara.networkconnectivity.lib.db;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Serialization of an object's declared fields to JSON
 */
public final class JsonSerializer {

    private static String getTypeName(Class<?> cls) {
        if (!cls.isArray()) {
            return cls.getName();
        }
        return JsonSerializer.getTypeName(cls.getComponentType()) + "[]";
    }

    /**
     * Only instance fields declared by targetClass itself are read, not inherited or static ones,
     * private ones included. Any exception yields "" instead of partial JSON.
     */
    public static String toJson(Class<?> targetClass, Object targetObject) {
        try {
            Field[] fields = targetClass.getDeclaredFields();
            JSONObject jsonObject = new JSONObject();

            for (Field field : fields) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // The field's previous accessible flag is restored after each field.
                boolean wasAccessible = field.isAccessible();
                field.setAccessible(true);
                Object val = field.get(targetObject);
                String type = JsonSerializer.getTypeName(field.getType());
                // null values and Integer.MAX_VALUE / Integer.MIN_VALUE are left out
                boolean notReported = (val != null && String.valueOf(val).equals("2147483647")) || (val != null && String.valueOf(val).equals("-2147483648"));
                if ((val == null) || notReported) {
                    field.setAccessible(wasAccessible);
                    continue;
                }
                // Any type whose name contains "Date" is formatted with milliseconds and a numeric
                // zone offset in the US locale. If the value is not formattable, the whole result
                // becomes "".
                if (type != null && type.indexOf("Date") >= 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
                    jsonObject.put(field.getName(), (val != null ? sdf.format(val) : JSONObject.NULL));
                } else {
                    jsonObject.put(field.getName(), val == null ? JSONObject.NULL : val);
                }
                field.setAccessible(wasAccessible);
            }
            return jsonObject.toString();
        } catch (Exception e) {
        }
        return "";
    }

}
