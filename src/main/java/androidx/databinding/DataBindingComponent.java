package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler generates. All of the app's
 * binding adapters are static, so it has no members.
 */
public interface DataBindingComponent {
}
