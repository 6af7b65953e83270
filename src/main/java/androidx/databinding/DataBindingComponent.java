package androidx.databinding;

/**
 * The app-wide binding component. Every binding adapter of the app is static (BindingUtil's are
 * {@code @JvmStatic}), so it declares no getters.
 */
public interface DataBindingComponent {
}
