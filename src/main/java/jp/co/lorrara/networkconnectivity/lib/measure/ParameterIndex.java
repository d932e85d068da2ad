/*
 * Maps measurement parameters to a string key made of network type, mode and retry type, and
 * records which network types occur. find() builds the same key; with types {1, 9} present, a
 * request for type 4, mode 0, retry 0 looks up "networkType:9-mode:0-retryType:0". When type 9 has
 * no such entry, null is returned. Duplicate keys keep the last parameter, and a null collection
 * leaves an empty index in which every lookup returns null.
 */
package jp.co.lorrara.networkconnectivity.lib.measure;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import jp.co.lorrara.networkconnectivity.lib.db.dto.MeasureParameter;

/**
 * Looks up measurement parameters by network type, mode and retry type.
 */
public final class ParameterIndex {

    private HashMap<String, MeasureParameter> indexByKey;

    private Set<Integer> networkTypes;

    public ParameterIndex(final Collection<MeasureParameter> parameters) {
        this.buildIndex(parameters);
    }

    private void buildIndex(final Collection<MeasureParameter> parameters) {
        this.indexByKey = new HashMap<String, MeasureParameter>();
        this.networkTypes = new HashSet<Integer>();

        if (parameters == null) {
            return;
        }
        for (MeasureParameter p : parameters) {
            this.networkTypes.add(p.networkType);

            // This format must match the one in find exactly, or lookups miss.
            final String key = String.format(("networkType:%d-mode:%d-retryType:%d"), p.networkType, p.mode,
                    p.retryType);

            this.indexByKey.put(key, p);
        }
    }

    /**
     * Unknown network types fall back to type 9.
     */
    public final MeasureParameter find(final int networkType, final int mode, final int retryType) {

        int networkType_;
        if (!this.networkTypes.contains(networkType)) {

            networkType_ = 9;
        } else {
            networkType_ = networkType;
        }

        final String key = String.format(("networkType:%d-mode:%d-retryType:%d"), networkType_, mode, retryType);
        return this.indexByKey.get(key);
    }
}
