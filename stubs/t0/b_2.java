package t0;

import androidx.recyclerview.widget.DiffUtil;

import app.diff.BackgroundExecutor;

// Stands in for androidx.recyclerview.widget.DiffUtil under the shrunk build's name; e is
// calculateDiff, run over the position form of the code's comparison.
public final class b_2 {

    private b_2() {
    }

    public static p_2 e(BackgroundExecutor callback) {
        return new p_2(DiffUtil.calculateDiff(callback.positions()));
    }
}
