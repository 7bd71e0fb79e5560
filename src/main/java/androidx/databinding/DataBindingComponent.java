package androidx.databinding;

/**
 * Written by hand in place of the interface the data-binding compiler generates. The app's
 * layouts declare no binding adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
