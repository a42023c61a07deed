package androidx.lifecycle;

import kotlinx.coroutines.CoroutineScope;

// Stands in for androidx.lifecycle.ViewModelKt under the shrunk build's name; f is
// viewModelScope.
public final class P_2 {

    private P_2() {
    }

    public static CoroutineScope f(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
