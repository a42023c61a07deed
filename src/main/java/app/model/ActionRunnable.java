/*
 * Runs one of many unrelated UI and background actions against a single target object. An integer
 * type code, fixed at construction, picks the action and the class the target is cast to. The
 * constructors only store the code and target, and all work happens in run: codes 0 to 25 have
 * their own cases, and any other code goes to the default branch. Code 15 delegates to
 * loadMetadata, which fetches a font, builds a typeface and emoji metadata, and reports success or
 * failure to the loader's callback under the loader's lock. Codes 6 and 14 also repost a stored
 * runnable after 4000 ms, which keeps a banner advancing.
 */
package app.model;

import app.actions.ActionTask;
import app.activity.ActionHost;
import app.activity.RunnableHolder;
import app.api.ProgressRequestBody;
import app.cart.CartRepository;
import app.cart2.AdsFragment;
import app.cart2.HomeFragment;
import app.cart2.TaggedCallback;
import app.common.CallbackDispatcher;
import app.dispatch.DispatchRunnable;
import app.drag.DragHelper;
import app.emoji.FontMetadataLoader;
import app.endicon.ClearTextIconDelegate;
import app.endicon.DropdownIconDelegate;
import app.fonts.FontInfo;
import app.fragment.FragmentStateHost;
import app.fragment.ScreenFragment;
import app.jobs.Job;
import app.listeners.LoginCodeTask;
import app.listeners.MultiTextWatcher;
import app.loading.LoaderCallback;
import app.loading.MetadataReader;
import app.metadata.EmojiMetadata;
import app.plate.BannerSliderView;
import app.plate.PlateInputView;
import app.res.StringResources;
import app.responses.ServiceIntentRequest;
import app.scheduling.WorkScheduler;
import app.sheet.SettlingTracker;
import app.storage.SyncGuard;
import app.text.SectionNames;
import app.tracing.TraceHelper;
import app.typeface.TypefaceHelper;
import com.shop.pelmetix.activities.InsuranceHomeActivity;
import com.shop.pelmetix.activities.InsuranceQuickActivity;
import com.shop.pelmetix.activities.LoginActivity;
import com.shop.pelmetix.activities.MyVehiclesActivity;
import com.shop.pelmetix.utils.AddressCallback;
import com.shop.pelmetix.utils.OtpTimeoutListener;
import com.shop.pelmetix.utils.SmsReceiver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.lifecycle.H_2;
import androidx.lifecycle.u_2;

import com.google.android.gms.internal.measurement.C1_2;
import com.google.android.gms.internal.measurement.F1_2;
import com.google.android.material.carousel.CarouselAccess;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetAccess;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 25 have their own cases, and any other value reaches
     * the default TextInputLayout branch.
     */
    public final int type;
    /**
     * Cast in run to the class that the type expects; a mismatched pair only fails, with
     * ClassCastException, when run executes.
     */
    public final Object target;

    /**
     * Binds type 20, so run calls onUnavailable on the callback.
     */
    public ActionRunnable(AddressCallback callback, String message) {
        this.type = 20;
        this.target = callback;
    }

    /**
     * The caller must pair each type with a target of the class its case casts to, for example 5
     * with a Job or null, or 21 with the OTP string.
     */
    public ActionRunnable(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    // Builds the emoji typeface and metadata, then reports the result to the loader's callback.
    private final void loadMetadata() {
        FontMetadataLoader loader = (FontMetadataLoader) this.target;
        // Returns before any font work when no callback is registered, since the result would have
        // nowhere to go.
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FontInfo fontInfo = loader.fetchFont();
            int resultCode = fontInfo.resultCode;
            if (resultCode == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any code other than 0, including 2, throws here and is reported through onFailed by
            // the outer catch; for example, code 1 fails with a message ending in (1).
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            EmojiMetadata metadata;
            try {
                Method traceMethod = TraceHelper.traceMethod;
                // Trace sections nest: this outer one, then typeface creation, then metadata
                // creation. Each catch ends its own section before rethrowing, and the outer catch
                // ends this one, so every failure path leaves the section stack balanced.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.context;
                FontInfo[] fonts = new FontInfo[]{fontInfo};
                C1_2 typefaceImpl = TypefaceHelper.impl;
                Trace.beginSection(SectionNames.format("TypefaceCompat.createFromFontInfo"));
                Typeface typeface;
                try {
                    typeface = TypefaceHelper.impl.g(context, fonts, 0);
                } catch (Throwable th) {
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
                MappedByteBuffer buffer = F1_2.k(loader.context, fontInfo.uri);
                // Both the mapped font file and the typeface are required; if either is missing,
                // the result is a failure report rather than partial metadata.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadata = new EmojiMetadata(typeface, MetadataReader.read(buffer));
                } catch (Throwable th) {
                    Method sectionMethod = TraceHelper.traceMethod;
                    Trace.endSection();
                    throw th;
                }
                Trace.endSection();
            } catch (Throwable th) {
                Method sectionMethod = TraceHelper.traceMethod;
                Trace.endSection();
                throw th;
            }
            Trace.endSection();
            // The callback is read again under the lock rather than relying on the earlier check,
            // and success is delivered only if a callback is still set at this point.
            synchronized (loader.lock) {
                LoaderCallback callback = loader.callback;
                if (callback != null) {
                    callback.onLoaded(metadata);
                }
            }
            // Clean-up runs once on each path. If onLoaded itself throws, this line is skipped,
            // and the catch below both reports the failure and cleans up.
            loader.cleanUp();
        } catch (Throwable th) {
            synchronized (loader.lock) {
                LoaderCallback callback = loader.callback;
                if (callback != null) {
                    callback.onFailed(th);
                }
            }
            loader.cleanUp();
        }
    }

    @Override
    public final void run() {
        // Cursor position for type 8; it stays 0 when the field's text is null.
        int selection = 0;
        // Task type handed to LoginCodeTask in type 21.
        int loginTaskType = 1;
        switch (this.type) {
            // Recreates the activity unless it is already finishing. From API 28 a plain recreate
            // is used; below that, a relaunch through reflection is tried first.
            case 0:
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        Class cls = ActivityRecreator.activityThreadClass;
                        activity.recreate();
                    } else {
                        Class threadClass = ActivityRecreator.activityThreadClass;
                        boolean needsRelaunchMethod = sdkInt == 26 || sdkInt == 27;
                        Method requestRelaunch = ActivityRecreator.requestRelaunchMethod;
                        // The reflective route needs requestRelaunch on API 26 and 27, and at
                        // least one performStop method on every level. For example, API 27 with
                        // requestRelaunch missing goes straight to the plain recreate below.
                        if ((!needsRelaunchMethod || requestRelaunch != null)
                                && (ActivityRecreator.performStopActivity2Method != null
                                        || ActivityRecreator.performStopActivity3Method != null)) {
                            try {
                                // A null token or a null main thread object also falls through to
                                // the plain recreate.
                                Object token = ActivityRecreator.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                        // The lifecycle callbacks are registered before the
                                        // relaunch is triggered. ActionTask 3 with the same
                                        // application and callbacks is posted on both the success
                                        // path and the failure path.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler mainHandler = ActivityRecreator.mainHandler;
                                        mainHandler.post(new DispatchRunnable(callbacks, token, 2, false));
                                        try {
                                            if (sdkInt == 26 || sdkInt == 27) {
                                                // Argument list for the reflective relaunch on API
                                                // 26 and 27; other levels that reach here use
                                                // recreate.
                                                requestRelaunch.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } catch (Throwable th) {
                                            mainHandler.post(new ActionTask(3, application, callbacks));
                                            throw th;
                                        }
                                        mainHandler.post(new ActionTask(3, application, callbacks));
                                        return;
                                    }
                                }
                            } catch (Throwable th2) {
                                // Fall back to a plain recreate below.
                            }
                        }
                        // Reached when the reflective route is unavailable or any step of it
                        // fails, including a relaunch error rethrown above, so the activity is
                        // still recreated.
                        activity.recreate();
                    }
                }
                break;
            case 1:
                CartRepository cartRepository = (CartRepository) this.target;
                // Builds one preference string from the queued entries while holding the deque's
                // monitor, so the iteration and the write see the same contents.
                synchronized (((ArrayDeque) cartRepository.fourth)) {
                    SharedPreferences.Editor editor = ((SharedPreferences) cartRepository.first).edit();
                    String key = (String) cartRepository.second;
                    StringBuilder sb = new StringBuilder();
                    // Every entry is followed by the separator in third, including the last:
                    // entries a and b with a comma separator give a,b,.
                    for (String entry : (ArrayDeque<String>) cartRepository.fourth) {
                        sb.append(entry);
                        sb.append((String) cartRepository.third);
                    }
                    // commit writes synchronously on this thread, and its boolean result is
                    // ignored.
                    editor.putString(key, sb.toString()).commit();
                }
                break;
            case 2:
                ServiceIntentRequest request = (ServiceIntentRequest) this.target;
                // Logs which intent action was slow, then calls completion's d with null.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
                request.completion.d(null);
                break;
            case 3:
                WorkScheduler workScheduler = (WorkScheduler) this.target;
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(workScheduler, 8);
                ((SyncGuard) workScheduler.guard).runCriticalSection(callbackDispatcher);
                break;
            case 4:
                CarouselAccess.refreshKeylineState((CarouselLayoutManager) this.target);
                break;
            case 5:
                Job job = (Job) this.target;
                // A null job is allowed and does nothing.
                if (job != null) {
                    job.cancel(null);
                    break;
                }
                break;
            case 6:
                InsuranceHomeActivity insuranceHomeActivity = (InsuranceHomeActivity) this.target;
                // Advances one page with wraparound, so page 2 of 3 goes to 0. With no adapter or
                // zero items the page stays where it is.
                if (insuranceHomeActivity.bannerPager.getAdapter() != null) {
                    int itemCount = insuranceHomeActivity.bannerPager.getAdapter().getItemCount();
                    if (itemCount > 0) {
                        int nextPage = (insuranceHomeActivity.currentPage + 1) % itemCount;
                        insuranceHomeActivity.currentPage = nextPage;
                        insuranceHomeActivity.bannerPager.setCurrentItem(nextPage, true);
                    }
                }
                // Reposted after 4000 ms whether or not the page changed, so auto-sliding keeps
                // its schedule.
                insuranceHomeActivity.autoSlideHandler.postDelayed(insuranceHomeActivity.autoSlideRunnable, 4000L);
                break;
            case 7:
                String[] photoSlots = InsuranceQuickActivity.PHOTO_SLOTS;
                InsuranceQuickActivity insuranceQuickActivity = (InsuranceQuickActivity) this.target;
                // The toast is skipped once the activity is finishing or destroyed.
                if (!insuranceQuickActivity.isFinishing() && !insuranceQuickActivity.isDestroyed()) {
                    Toast.makeText(insuranceQuickActivity, StringResources.error_photo_processing, Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            case 8:
                int defaultState = MyVehiclesActivity.DEFAULT_FLAG;
                TextInputEditText textInputEditText = (TextInputEditText) this.target;
                // Focuses the field and moves the cursor to the end: text abc gives selection 3,
                // and null text leaves 0.
                textInputEditText.requestFocus();
                if (textInputEditText.getText() != null) {
                    selection = textInputEditText.getText().length();
                }
                textInputEditText.setSelection(selection);
                InputMethodManager inputMethodManager = (InputMethodManager) textInputEditText.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    // Flag 1 is SHOW_IMPLICIT; nothing is shown when the service lookup returns
                    // null.
                    inputMethodManager.showSoftInput(textInputEditText, 1);
                    break;
                }
                break;
            case 9:
                ((AdsFragment) ((MultiTextWatcher) this.target).target).resetAndLoad();
                break;
            case 10:
                HomeFragment homeFragment = (HomeFragment) this.target;
                if (homeFragment.bannerPager != null) {
                    ArrayList bannerItems = homeFragment.bannerItems;
                    // Rotation needs at least two items, and item 4 of 5 wraps to 0. Unlike types
                    // 6 and 14, nothing is reposted here.
                    if (bannerItems.size() > 1) {
                        int nextItem = (homeFragment.bannerPager.getCurrentItem() + 1) % bannerItems.size();
                        homeFragment.bannerPager.setCurrentItem(nextItem, true);
                    }
                }
                break;
            case 11:
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(InputMethodManager.class)).showSoftInput(view, 1);
                break;
            case 12:
                ((ProgressRequestBody) this.target).listener.onProgress(100);
                break;
            case 13:
                PlateInputView plateInputView = (PlateInputView) this.target;
                ((TaggedCallback) plateInputView.plateChangedListener).onWizardStep(plateInputView, "letter");
                break;
            case 14:
                BannerSliderView bannerSliderView = (BannerSliderView) this.target;
                // bannerCount must be non-zero, or the modulo throws ArithmeticException; position
                // 3 of 4 wraps to 0. The scroll runnable is then reposted after 4000 ms.
                int nextPosition = (bannerSliderView.currentPosition + 1) % bannerSliderView.bannerCount;
                bannerSliderView.currentPosition = nextPosition;
                bannerSliderView.viewPager.setCurrentItem(nextPosition, true);
                bannerSliderView.handler.postDelayed(bannerSliderView.autoScrollRunnable, 4000L);
                break;
            case 15:
                loadMetadata();
                break;
            case 16:
                // One settle step. While the drag helper still reports movement, settling
                // continues toward targetState; once it stops and the sheet is still in state 2,
                // the settling state, targetState is committed.
                SettlingTracker settlingTracker = (SettlingTracker) this.target;
                settlingTracker.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settlingTracker.owner;
                DragHelper dragHelper = SideSheetAccess.dragHelper(sideSheetBehavior);
                if (dragHelper != null && dragHelper.settle()) {
                    settlingTracker.continueSettling(settlingTracker.targetState);
                    break;
                } else if (sideSheetBehavior.getState() == 2) {
                    SideSheetAccess.setStateInternal(sideSheetBehavior, settlingTracker.targetState);
                    break;
                }
                break;
            case 17:
                H_2 processOwner = (H_2) this.target;
                // Two checks run in this order: a zero q sets r and dispatches ON_PAUSE, then a
                // zero p with r set dispatches ON_STOP and sets s. This lets both events fire in
                // one run.
                int resumedCount = processOwner.q;
                u_2 registry = processOwner.u;
                if (resumedCount == 0) {
                    processOwner.r = true;
                    registry.d(androidx.lifecycle.m_2.ON_PAUSE);
                }
                if (processOwner.p == 0 && processOwner.r) {
                    registry.d(androidx.lifecycle.m_2.ON_STOP);
                    processOwner.s = true;
                }
                break;
            case 18:
                RunnableHolder runnableHolder = (RunnableHolder) this.target;
                Runnable runnable = runnableHolder.pending;
                // Runs the pending runnable at most once. It is cleared only after run returns, so
                // a runnable that throws stays pending.
                if (runnable != null) {
                    runnable.run();
                    runnableHolder.pending = null;
                }
                break;
            case 19:
                ActionHost.dispatch((ActionHost) this.target);
                break;
            case 20:
                ((AddressCallback) this.target).onUnavailable();
                break;
            case 21:
                String otp = (String) this.target;
                // The OTP is dropped with a warning when listenerRef is null or its get returns
                // null.
                if (SmsReceiver.listenerRef == null) {
                    Log.w("SmsReceiver", "handleSmsRetrieverSuccess: OTP extracted but listener is null — dropping");
                } else {
                    OtpTimeoutListener otpTimeoutListener = (OtpTimeoutListener) SmsReceiver.listenerRef.get();
                    if (otpTimeoutListener != null) {
                        // The listener must be a LoginActivity. The task is posted to its UI
                        // thread with type 1, and dialogShowing is set right after posting rather
                        // than after the task runs.
                        LoginActivity loginActivity = (LoginActivity) otpTimeoutListener;
                        loginActivity.runOnUiThread(new LoginCodeTask(loginActivity, otp, loginTaskType));
                        SmsReceiver.dialogShowing = true;
                    } else {
                        Log.w("SmsReceiver", "handleSmsRetrieverSuccess: OTP extracted but listener was GC'd — dropping");
                    }
                }
                break;
            case 22:
                // The listener must be a LoginActivity to show the long timeout toast.
                LoginActivity loginActivity2 = (LoginActivity) ((OtpTimeoutListener) this.target);
                Toast.makeText(loginActivity2, StringResources.toast_sms_timeout, Toast.LENGTH_LONG).show();
                break;
            case 23:
                ScreenFragment screenFragment = (ScreenFragment) this.target;
                FragmentStateHost childManager = screenFragment.childManager;
                Bundle bundle = screenFragment.savedState;
                // Restores the saved bundle into the child manager's store, then clears savedState
                // so the same bundle is not handed over twice.
                childManager.stateStore.restore(bundle);
                screenFragment.savedState = null;
                break;
            case 24:
                ((ClearTextIconDelegate) this.target).animateIcon(true);
                break;
            case 25:
                DropdownIconDelegate dropdownIconDelegate = (DropdownIconDelegate) this.target;
                // Copies whether the popup is showing into both the end icon's checked state and
                // dropdownShowing, keeping the two in step.
                boolean popupShowing = dropdownIconDelegate.autoCompleteView.isPopupShowing();
                dropdownIconDelegate.setEndIconChecked(popupShowing);
                dropdownIconDelegate.dropdownShowing = popupShowing;
                break;
            default:
                ((TextInputLayout) this.target).getEditText().requestLayout();
                break;
        }
    }
}
