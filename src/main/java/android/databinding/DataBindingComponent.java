package android.databinding;

/**
 * Stands for the interface the data binding compiler generates per app. The app has no instance
 * binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
