// Stands in for the unserved androidx.databinding runtime: the component handed to binding classes
// (this app declares no binding adapters, so it has no members).
package androidx.databinding;

public interface DataBindingComponent {
}
