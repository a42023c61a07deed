/*
 * Packs many unrelated callback and adapter roles into one class. target holds the object each
 * method works on, and each method casts it to the type it expects. kind selects the behaviour in
 * the few places that branch on it. Callers must pair each method with a matching target, because
 * a mismatched one fails with ClassCastException at the cast. No state is shared between methods
 * beyond kind and target.
 */
package app.cart2;

import android.content.ClipData;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Parcel;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.shop.pelmetix.models.RealEstateAgent;
import com.shop.pelmetix.models.RealEstateAgentProfileResponse;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import app.insurance.ui.InsurancePlateFragment;
import app.plate.PlateInputListener;
import app.plate.PlateInputView;
import app.task.TaskHandler;
import binding.ListenerBinding;
import client.ClientPayload;
import client.ServiceClient;
import common.ValuePair;
import compat.ContentInfoWrapper;
import fab.FabSize;
import image.codec.Options;
import image.codec.FileEncoder;
import image.header.ByteReader;
import image.header.EndOfStreamException;
import menu.MenuModel;
import menu.MenuPresenterCallback;
import menu.SubMenuModel;
import modelloader.AssetFetcherProvider;
import modelloader.AssetLoader;
import modelloader.CachedLoader;
import modelloader.Loader;
import modelloader.LoaderCache;
import modelloader.LoaderFactory;
import modelloader.LoaderRegistry;
import pager.PageChangeListener;
import parcelutil.ParcelHelper;
import pool.BufferPool;
import app.adapter.ProductActionListener;
import provider.InstanceProvider;
import remote.RemoteInvoker;
import scroll.ScrollProgressListener;
import sms.SmsClient;
import sms.SmsParcelHelper;
import sms.SmsResultCallback;
import sms.SmsRetrieverHandle;
import sms.SmsServiceProxy;
import tasks.PendingTask;
import tasks.TaskCompleteListener;
import tasks.TaskResultSource;
import text.TextLayoutHelper;
import text.TypefaceCallback;
import textview.TextViewHelper;
import upload.UploadClient;
import upload.UploadServiceProxy;
import widget.ActionMenuController;
import widget.ViewCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import app.fragment.BaseDialogFragment;

public class TaggedCallback implements ResultCallback, ContentInfoWrapper, FabSize, PlateInputListener, TypefaceCallback, ScrollProgressListener, TaskCompleteListener, RemoteInvoker, PageChangeListener, androidx.lifecycle.Observer, InstanceProvider, LoaderFactory, AssetFetcherProvider, FileEncoder, ByteReader, MenuPresenterCallback, ViewCallback {
    /**
     * Read by createLoader, toString and transactRemote, and by the int-only constructor to set up
     * target; the other methods ignore it.
     */
    public final int kind;
    /**
     * Untyped holder for the object a method acts on; each method that uses it casts it to its own
     * expected type.
     */
    public Object target;

    public TaggedCallback(TextView view) {
        this(new TextViewHelper(view), 12);
    }

    public TaggedCallback(ContentInfo info) {
        // Rejects a null ContentInfo at construction rather than at first use; kind 1 makes
        // toString print it.
        this(Objects.requireNonNull(info), 1);
    }

    public TaggedCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public TaggedCallback(int kind) {
        this.kind = kind;
        // Only kinds 20 and 23 get a target created here; any other kind leaves target null until
        // something assigns it.
        switch (kind) {
            case 20:
                target = new ArrayDeque<>();
                return;
            case 23:
                // This cache is what createLoader wraps in a CachedLoader for kinds other than 22.
                target = new LoaderCache(7);
                return;
            default:
                return;
        }
    }

    public static TaggedCallback createCollectionItemInfo(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        // Builds a non-heading collection item description with the given selected state and
        // stores it as kind 5.
        return new TaggedCallback(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), 5);
    }

    @Override
    public void applyTypeface(Typeface typeface) {
        TextLayoutHelper helper = (TextLayoutHelper) this.target;
        // Layout is recomputed only when the helper reports that the typeface actually changed.
        if (helper.updateTypeface(typeface)) {
            helper.recalculate(false);
        }
    }

    @Override
    public void onChanged(Object obj) {
        // A null owner means there is no view lifecycle yet, so nothing is attached.
        if ((androidx.lifecycle.LifecycleOwner) obj == null) return;

        BaseDialogFragment dialogFragment = (BaseDialogFragment) this.target;
        // Only fragments shown as dialogs move their view into the dialog window.
        if (dialogFragment.showsDialog) {
            View view = dialogFragment.requireView();
            // A view that already has a parent cannot also be a dialog's content, so this case
            // throws instead of moving the view.
            if (view.getParent() != null) {
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
            if (dialogFragment.dialog != null) {
                if (Log.isLoggable("FragmentManager", 3)) {
                    Objects.toString(dialogFragment.dialog);
                }
                dialogFragment.dialog.setContentView(view);
            }
        }
    }

    public void onWizardStep(PlateInputView plateInputView, String str) {
        // Steps run part1, letter, part2, cityCode and then the national id field; finishing each
        // step moves focus to the next.
        boolean isPart1 = "part1".equals(str);
        InsurancePlateFragment ipf = (InsurancePlateFragment) this.target;
        if (isPart1) {
            // The first part1 completion after a draft is loaded only clears the flag, so
            // restoring a draft does not pop up the letter picker.
            if (ipf.draftLoaded) {
                ipf.draftLoaded = false;
            } else if (plateInputView.letterInput != null) {
                plateInputView.showLetterPicker();
            }
        } else if ("letter".equals(str)) {
            plateInputView.focusField("part2");
        } else if ("part2".equals(str)) {
            plateInputView.focusField("cityCode");
        } else if ("cityCode".equals(str)) {
            View nextFocusView = ipf.nationalIdInput;
            if (nextFocusView != null) {
                nextFocusView.requestFocus();
            }
        }
    }

    @Override
    public ClipData getClip2() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public void onMenuClosed(MenuModel menu, boolean allMenusAreClosing) {
        // Closing a submenu closes the whole menu tree from its root before the controller's
        // callback is told.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((ActionMenuController) this.target).callback;
        if (callback != null) {
            callback.onMenuClosed(menu, allMenusAreClosing);
        }
    }

    @Override
    public long skipBytes(long n) throws IOException {
        // A negative count skips nothing and returns 0.
        if (n < 0) return 0L;
        long remaining = n;
        while (remaining > 0) {
            InputStream is = (InputStream) this.target;
            // skip may return 0 before the end of the stream, so a single read then checks for end
            // of stream and counts one byte when it succeeds.
            long skipped = is.skip(remaining);
            if (skipped > 0) {
                remaining -= skipped;
            } else {
                if (is.read() == -1) break;
                remaining--;
            }
        }
        // Returns the bytes actually skipped: asking for 10 on a stream with 4 bytes left returns
        // 4.
        return n - remaining;
    }

    @Override
    public int getFabHeight() {
        // Measured sizes are meaningful only after the button has been measured.
        return ((ExtendedFloatingActionButton) this.target).getMeasuredHeight();
    }

    @Override
    public int getExtraPadding() {
        return ((ExtendedFloatingActionButton) this.target).getPaddingEnd();
    }

    @Override
    public void onAnimationProgress(int newVisibility) {
    }

    @Override
    public void onComplete(PendingTask task) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public Object createResourcePair() {
        // target must be a pair whose first item is a TaskHandler and whose second is a
        // ProductActionListener.
        ValuePair pair = (ValuePair) this.target;
        TaskHandler taskHandler = (TaskHandler) pair.first;
        ProductActionListener productActionListener = (ProductActionListener) pair.second;
        return new ListenerBinding(taskHandler, productActionListener);
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher createAssetFetcher(AssetManager assetManager, String path) {
        // Creates a new fetcher for the given path on each call; kind and target are not used.
        return new com.bumptech.glide.load.data.j_2(assetManager, path, 0);
    }

    @Override
    public Loader createLoader(LoaderRegistry registry) {
        if (this.kind != 22) {
            // Any kind other than 22 must hold a LoaderCache, as the kind 23 constructor sets up.
            return new CachedLoader((LoaderCache) this.target, 1);
        }
        // Kind 22 needs an AssetManager target and passes this object as the fetcher provider, so
        // createAssetFetcher supplies the fetchers.
        return new AssetLoader(0, (AssetManager) this.target, this);
    }

    @Override
    public int computeWidth() {
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) this.target;
        // Traced: width 200, height 56, icon 24 and paddings 16 and 20 give 200 - 32 + 36 = 204.
        return fab.getMeasuredWidth() - (fab.getMeasuredHeight() - fab.getIconSize()) + fab.getPaddingStart() + fab.getPaddingEnd();
    }

    @Override
    public int getFlags2() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public short readShort() throws IOException {
        // Reads a single byte, 0 to 255, into the short; end of stream throws instead of returning
        // -1.
        int read = ((InputStream) this.target).read();
        if (read == -1) {
            throw new EndOfStreamException();
        }
        return (short) read;
    }

    @Override
    public boolean encode(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        BufferPool bufferPool = (BufferPool) this.target;
        // A 65536-byte buffer is borrowed from the pool and always returned in the finally block,
        // whether or not the copy succeeds.
        byte[] buffer = (byte[]) bufferPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                // Copies until read reports end of stream; each write covers only the bytes
                // actually read.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            // Success is set only after the output closes without error, so a failure on close
            // still yields false.
            success = true;
        } catch (IOException e) {
            // I/O errors are reported to the caller only through the false return.
            Log.isLoggable("StreamEncoder", 3);
        } finally {
            // Closes the stream when an exception skipped the first close; after a successful
            // close this second call has no effect.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            bufferPool.put(buffer);
        }
        return success;
    }

    @Override
    public int getExtraOffset() {
        return ((ExtendedFloatingActionButton) this.target).getPaddingStart();
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Combines two bytes big-endian: Java evaluates left to right, so bytes 0x01 then 0x02
        // give 1 << 8 | 2 = 258.
        return readShort() << 8 | readShort();
    }

    @Override
    public boolean onSubMenuSelected(MenuModel menu) {
        ActionMenuController controller = (ActionMenuController) this.target;
        // Selecting the controller's own top-level menu is not a submenu opening, so nothing is
        // recorded and false is returned.
        if (menu == controller.menu) {
            return false;
        }
        // The submenu's item id is stored before the callback is asked; with no callback the
        // result is false.
        controller.openSubMenuId = ((SubMenuModel) menu).item.id;
        return (controller.callback != null) && controller.callback.onSubMenuSelected(menu);
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public int readFully(int length, byte[] buffer) throws IOException {
        int read = 0;
        int offset = 0;
        // Loops because a single read may return fewer bytes than asked for; it stops at length or
        // at end of stream.
        while (offset < length && (read = ((InputStream) this.target).read(buffer, offset, length - offset)) != -1) {
            offset += read;
        }
        // A partial read is returned as a short count, and only end of stream before any byte
        // throws; a length of 0 returns 0 without reading.
        if (offset != 0 || read != -1) {
            return offset;
        }
        throw new EndOfStreamException();
    }

    @Override
    public String toString() {
        // Only kind 1 holds a ContentInfo, so every other kind uses the default Object form.
        if (this.kind != 1) return super.toString();
        return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public int getSource2() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public void transactRemote(Object stub, Object arg2) {
        try {
            // Kind 13 sends the upload payload; any other kind sends the SMS retriever request,
            // with target as its handle.
            if (this.kind != 13) {
                // SMS Retriever logic
                TaskResultSource resultSource = (TaskResultSource) arg2;
                SmsServiceProxy service = (SmsServiceProxy) ((SmsClient) stub).getService();
                // The reply comes back through this callback binder, which is built with
                // resultSource to complete.
                SmsResultCallback callback = new SmsResultCallback((SmsRetrieverHandle) this.target, resultSource, 1);
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
                // The fields are written in a fixed order: a null string, then the callback
                // binder.
                obtain.writeString(null);
                int smsMarker = SmsParcelHelper.marker;
                obtain.writeStrongBinder(callback);
                service.transact(obtain, 2);
            } else {
                ServiceClient serviceClient = (UploadClient) stub;
                TaskResultSource resultSource = (TaskResultSource) arg2;
                com.google.android.gms.internal.measurement.x_2 proxy = (UploadServiceProxy) serviceClient.getService();
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(proxy.e_2);
                int parcelMarker = ParcelHelper.marker;
                ClientPayload payload = (ClientPayload) this.target;
                // A leading 0 or 1 tells the receiver whether a payload follows, so a null target
                // is still sent.
                if (payload == null) {
                    data.writeInt(0);
                } else {
                    data.writeInt(1);
                    payload.writeToParcel(data, 0);
                }
                try {
                    proxy.d.transact(1, data, null, 1);
                } finally {
                    // The parcel is recycled even if transact throws.
                    data.recycle();
                }
                // No reply parcel was requested, so the task completes with null right after the
                // call instead of with returned data.
                resultSource.setResult(null);
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unwrapped so callers see the original
            // exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without wrapping or declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onResult(OperationResult operationResult) {
        AgentStatusFragment fragment = (AgentStatusFragment) this.target;
        // Ignores a reply that arrives after the fragment has lost its context or been detached.
        if (fragment.getContext() == null || fragment.detached) {
            return;
        }
        // The loading layout is hidden on every reply handled while attached, whatever the
        // outcome.
        fragment.layoutAgentLoading.setVisibility(View.GONE);
        boolean successful = operationResult.isSuccess();
        Object obj = operationResult.data;
        // Only a successful reply marked as an agent with a profile present fills the status card;
        // every other case falls through to the not-agent card.
        if (successful && obj != null && ((RealEstateAgentProfileResponse) obj).isAgent()) {
            if (((RealEstateAgentProfileResponse) obj).getAgentProfile() != null) {
                RealEstateAgent agent = ((RealEstateAgentProfileResponse) obj).getAgentProfile();
                String status = agent.getStatus();

                String statusLabel;
                switch (status) {
                    case "approved":
                        statusLabel = "\u2713 \u062a\u0623\u06cc\u06cc\u062f \u0634\u062f\u0647 \u2014 \u0634\u0645\u0627 \u0645\u0634\u0627\u0648\u0631 \u0641\u0639\u0627\u0644 \u0647\u0633\u062a\u06cc\u062f";
                        break;
                    case "pending":
                        statusLabel = "\u23f3 \u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc \u2014 \u0644\u0637\u0641\u0627\u064b \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f";
                        break;
                    case "rejected":
                        statusLabel = "\u2717 \u0631\u062f \u0634\u062f\u0647 \u2014 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0631\u062f \u0634\u062f\u0647 \u0627\u0633\u062a";
                        break;
                    case "suspended":
                        statusLabel = "\u26a0 \u0645\u0639\u0644\u0642 \u2014 \u062d\u0633\u0627\u0628 \u0634\u0645\u0627 \u0645\u0648\u0642\u062a\u0627\u064b \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0627\u0633\u062a";
                        break;
                    default:
                        // Any other status is shown as the raw server string.
                        statusLabel = status;
                        break;
                }

                fragment.statusDetailText.setText(statusLabel);

                // The note line is shown only when the note is non-empty; otherwise its text and
                // visibility are left as they were.
                if (agent.getAdminNote() != null && !agent.getAdminNote().isEmpty()) {
                    fragment.adminNoteText.setText("\u062a\u0648\u0636\u06cc\u062d \u0627\u062f\u0645\u06cc\u0646: " + agent.getAdminNote());
                    fragment.adminNoteText.setVisibility(View.VISIBLE);
                }

                fragment.cardAgentStatus.setVisibility(View.VISIBLE);

                // Counts and action buttons appear only for approved agents; pending, rejected or
                // suspended ones see just the status card.
                if ("approved".equals(status)) {
                    fragment.ownCountText.setText(FormatUtils.format(agent.getActiveOwnListings()));
                    fragment.assignedCountText.setText(FormatUtils.format(agent.getActiveAssignedListings()));
                    fragment.quotaCountText.setText(FormatUtils.format(agent.getMaxActiveListings()));
                    fragment.cardAgentStats.setVisibility(View.VISIBLE);
                    fragment.cardAgentActions.setVisibility(View.VISIBLE);
                }
                // Returns early so the not-agent card stays hidden.
                return;
            }
        }

        fragment.cardNotAgent.setVisibility(View.VISIBLE);
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so both width and height wrap their content.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public void onPageScrolled(int position, float offset) {
    }

}
