package d0;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

// Stands in for the shrunk build's merged androidx.activity.result.contract.ActivityResultContracts
// class: the type picks the real contract it hands on to (1 GetContent, 2 GetMultipleContents,
// 4 RequestPermission, 5 StartActivityForResult).
public final class G_2 extends ActivityResultContract<Object, Object> {

    public final int type;
    public final ActivityResultContract contract;

    public G_2(int type) {
        this.type = type;
        switch (type) {
            case 1:
                contract = new ActivityResultContracts.GetContent();
                break;
            case 2:
                contract = new ActivityResultContracts.GetMultipleContents();
                break;
            case 4:
                contract = new ActivityResultContracts.RequestPermission();
                break;
            case 5:
                contract = new ActivityResultContracts.StartActivityForResult();
                break;
            default:
                // Type 3 and any other unlisted value throw here, so a bad type fails when the
                // contract is built rather than when it is launched.
                throw new IllegalArgumentException("contract type " + type);
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }

    @Override
    public ActivityResultContract.SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        return contract.getSynchronousResult(context, input);
    }
}
