/*
 * Handles taps on the agent wallet screen, with the action code choosing the target. Code 0 closes
 * the screen, 1 opens transactions, 2 and 4 both open the commission log, and 3 opens the bank
 * cards. Any other code shows a long toast and then also opens the bank cards. Every branch that
 * starts a screen calls the slide-in helper right after startActivity, with the same activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.AgentBankCardsActivity;
import com.shop.pelmetix.activities.AgentCommissionLogActivity;
import com.shop.pelmetix.activities.AgentWalletActivity;
import com.shop.pelmetix.activities.AgentWalletTransactionsActivity;
import com.shop.pelmetix.utils.FcmHelper;

public final class WalletNavClickListener implements View.OnClickListener {

    // Selects which wallet entry this listener handles
    public final int action;
    public final AgentWalletActivity activity;

    public WalletNavClickListener(AgentWalletActivity agentWalletActivity, int action) {
        this.action = action;
        this.activity = agentWalletActivity;
    }

    @Override
    public final void onClick(View view) {
        AgentWalletActivity agentWalletActivity = this.activity;
        switch (action) {
            case 0:
                int unusedBack = AgentWalletActivity.DEFAULT_CODE;
                agentWalletActivity.finish();
                return;
            case 1:
                int unusedTransactions = AgentWalletActivity.DEFAULT_CODE;
                agentWalletActivity.getClass();
                agentWalletActivity.startActivity(new Intent(agentWalletActivity, AgentWalletTransactionsActivity.class));
                // The helper is called right after startActivity with this activity, in the same
                // order in every branch that opens a screen.
                FcmHelper.overrideSlideInRight(agentWalletActivity);
                return;
            case 2:
                int unusedCommissions = AgentWalletActivity.DEFAULT_CODE;
                agentWalletActivity.getClass();
                // Codes 2 and 4 lead to the same commission log screen, so either code can be
                // wired to a view with the same result.
                agentWalletActivity.startActivity(new Intent(agentWalletActivity, AgentCommissionLogActivity.class));
                FcmHelper.overrideSlideInRight(agentWalletActivity);
                return;
            case 3:
                int unusedCards = AgentWalletActivity.DEFAULT_CODE;
                agentWalletActivity.getClass();
                agentWalletActivity.startActivity(new Intent(agentWalletActivity, AgentBankCardsActivity.class));
                FcmHelper.overrideSlideInRight(agentWalletActivity);
                return;
            case 4:
                int unusedCommissionLog = AgentWalletActivity.DEFAULT_CODE;
                agentWalletActivity.getClass();
                agentWalletActivity.startActivity(new Intent(agentWalletActivity, AgentCommissionLogActivity.class));
                FcmHelper.overrideSlideInRight(agentWalletActivity);
                return;
            default:
                // Reached by any code other than 0 to 4, including negatives.
                int unusedWithdraw = AgentWalletActivity.DEFAULT_CODE;
                agentWalletActivity.getClass();
                // A long toast keeps the message visible while the bank cards screen opens.
                Toast.makeText(agentWalletActivity,
                        "\u0628\u0631\u0627\u06cc \u0628\u0631\u062f\u0627\u0634\u062a\u060c \u0627\u0628\u062a\u062f\u0627 \u06cc\u06a9 \u06a9\u0627\u0631\u062a \u0628\u0627\u0646\u06a9\u06cc \u062b\u0628\u062a \u06a9\u0646\u06cc\u062f",
                        Toast.LENGTH_LONG).show();
                // There is no separate withdraw screen on this path; after the toast the user
                // lands on the bank cards screen, the same target as code 3.
                agentWalletActivity.startActivity(new Intent(agentWalletActivity, AgentBankCardsActivity.class));
                FcmHelper.overrideSlideInRight(agentWalletActivity);
                return;
        }
    }
}
