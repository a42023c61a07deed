/*
 * Clickable span on the login screen that, when tapped, shows the terms text from string resources
 * in a dialog with a title and an OK button. The HTML resource is parsed into styled text first,
 * and that styled text becomes the dialog message.
 */
package app.listeners;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.shop.pelmetix.activities.LoginActivity;

import app.pelmetix.handlers.ResultHandler;
import app.res.StringResources;
import app.dialog.DialogParams;

public final class TermsClickableSpan extends ClickableSpan {

    public final LoginActivity activity;

    public TermsClickableSpan(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        int unusedMarker = LoginActivity.INITIAL_STATE;
        Context context = this.activity;
        String termsHtml = context.getString(StringResources.terms_content);
        // The two-argument Html.fromHtml overload exists only from Android API 24 onward.
        Spanned termsText = Html.fromHtml(termsHtml, 63);
        ResultHandler resultHandler = new ResultHandler(context);
        resultHandler.setTitle(StringResources.terms_title);
        DialogParams dialogParams = (DialogParams) resultHandler.target;
        // The message is set on the parameter object as a Spanned, so the styling from the HTML
        // parse is kept in the dialog.
        dialogParams.message = termsText;
        resultHandler.setPositiveButton(StringResources.ok, null);
        resultHandler.show();
    }
}
