/*
 * Shows the user's carts in a list with a running total and a checkout button, and switches to an
 * empty-state panel when there is nothing to show. onCreateView binds the views and click
 * handlers. onViewCreated obtains CartViewModel2, subscribes CartFragmentCallback observers to the
 * cart list, load state, action results and the app-wide cart count, and then loads the cart. The
 * pendingRefresh flag is set by checkout clicks, or by count changes while the fragment is not
 * resumed, and it defers a reload until the fragment is next shown or resumed. removeItem and
 * updateQuantity send requests through the view model's repository queue, and their outcomes
 * return through the action-state observer.
 */
package app.cart2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.B_2;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.models.CartItem;
import com.shop.pelmetix.models.RemoveFromCartBody;
import com.shop.pelmetix.models.UpdateCartItemBody;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;

import java.util.List;

import app.adapter.ShopItemAdapter;
import app.api.ApiService;
import app.lifecycle.ViewModelProvider;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;
import app.responses.TaskDispatcher;
import app.runtime.KClassRef;
import app.runtime.Reflection;
import app.viewmodel.CartCallback2;
import app.viewmodel.CartViewModel2;
import fragment.BaseFragment;
import extras.ViewModelExtras;

public class CartFragment extends BaseFragment {
    public LinearLayout bottomBar;
    /**
     * Holds the latest cart list, which the list observer sets, and stays null until the first
     * result arrives. CartClickListener reads it to build the checkout request.
     */
    public List cartItems;
    /**
     * Holds the last cart count seen, where -1 means none has been seen yet, so the first value is
     * only recorded and does not trigger a reload.
     */
    public int cartCount = -1;
    public TextView totalPrice;
    public RecyclerView storeList;
    public LinearLayout emptyState;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public MaterialButton checkoutButton;
    public View checkoutView;
    public ShopItemAdapter adapter;
    public CartViewModel2 viewModel;
    /**
     * Marks a reload that is still owed; onHiddenChanged and onResume clear it and then reload.
     */
    public boolean pendingRefresh = false;

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Reloads only when the fragment becomes visible, and clears the flag first so that each
        // owed refresh runs once.
        if (!hidden && this.pendingRefresh) {
            this.pendingRefresh = false;
            reloadCart();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            reloadCart();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(LayoutRes.fragment_cart, viewGroup, false);
        this.storeList = (RecyclerView) viewInflate.findViewById(ViewIds.rvCartStores);
        this.emptyState = (LinearLayout) viewInflate.findViewById(ViewIds.llEmptyState);
        this.bottomBar = (LinearLayout) viewInflate.findViewById(ViewIds.llBottomBar);
        this.totalPrice = (TextView) viewInflate.findViewById(ViewIds.tvTotalPrice);
        this.swipeRefresh = (SwipeRefreshLayout) viewInflate.findViewById(ViewIds.swipeRefreshLayout);
        this.progressBar = (ProgressBar) viewInflate.findViewById(ViewIds.progressBar);
        // Keeps the checkout view as a plain View and casts it only when it really is a
        // MaterialButton, because the label is set only through checkoutButton.
        View viewFindViewById = viewInflate.findViewById(ViewIds.btnCheckout);
        this.checkoutView = viewFindViewById;
        if (viewFindViewById instanceof MaterialButton) {
            this.checkoutButton = (MaterialButton) viewFindViewById;
        }
        RecyclerView recyclerView = this.storeList;
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        ShopItemAdapter shopItemAdapter = new ShopItemAdapter(this);
        this.adapter = shopItemAdapter;
        this.storeList.setAdapter(shopItemAdapter);
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefresh;
        if (swipeRefreshLayout != null) {
            // Kind 4 of CartFragmentCallback is used here for its onRefresh, which calls
            // reloadCart on a pull-to-refresh.
            swipeRefreshLayout.setOnRefreshListener(new CartFragmentCallback(this, 4));
            this.swipeRefresh.setColorSchemeResources(ColorRes.primary);
        }
        View viewFindViewById2 = viewInflate.findViewById(ViewIds.btnStartShopping);
        if (viewFindViewById2 != null) {
            viewFindViewById2.setOnClickListener(new CartClickListener(this, 0));
        }
        // Fills checkoutView only if the earlier lookup left it null. Kind 1 makes this listener
        // start checkout.
        View viewFindViewById3 = viewInflate.findViewById(ViewIds.btnCheckout);
        if (viewFindViewById3 != null) {
            if (this.checkoutView == null) {
                this.checkoutView = viewFindViewById3;
            }
            viewFindViewById3.setOnClickListener(new CartClickListener(this, 1));
        }
        return viewInflate;
    }

    @Override
    public final void onViewCreated(View view) {
        // Resolves the view model from this fragment's store, factory and creation extras, keyed
        // by the default-key prefix followed by the class's qualified name.
        b0_2 store = getViewModelStore();
        Y_2 factory = getDefaultViewModelProviderFactory();
        ViewModelExtras extras = getDefaultViewModelCreationExtras();
        ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        KClassRef modelClass = Reflection.getOrCreateKotlinClass(CartViewModel2.class);
        String qualifiedName = modelClass.getQualifiedName();
        // A local or anonymous class has no qualified name, so it cannot form the key.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        this.viewModel = (CartViewModel2) provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        // Each observer is bound to the view lifecycle owner. Kinds 0 to 3 handle the cart list,
        // the load state, action results and the shared cart count, in that order.
        this.viewModel.carts.e(getViewLifecycleOwner(), new CartFragmentCallback(this, 0));
        this.viewModel.cartsState.e(getViewLifecycleOwner(), new CartFragmentCallback(this, 1));
        this.viewModel.actionState.e(getViewLifecycleOwner(), new CartFragmentCallback(this, 2));
        ((B_2) AppStateHolder.getInstance(requireContext()).count).e(getViewLifecycleOwner(), new CartFragmentCallback(this, 3));
        // Runs the first load only after every observer is registered, so the first result is not
        // missed.
        reloadCart();
    }

    public final void reloadCart() {
        // A null context means the fragment is not attached, so the load is skipped.
        if (getContext() == null) {
            return;
        }
        this.viewModel.loadCarts();
    }

    public void removeItem(CartItem cartItem) {
        // Logs the removal before the network check, so the event is recorded even when no request
        // is sent.
        FcmHelper.logEvent(requireContext(), "cart_remove", "product", cartItem.getProductId());
        int id = cartItem.getId();
        // Without a network, the user sees a short toast and no request is made.
        if (!GeneralUtils.isNetworkAvailable(requireContext())) {
            Toast.makeText(requireContext(), StringResources.error_network, Toast.LENGTH_SHORT).show();
            return;
        }
        CartViewModel2 cartViewModel2 = this.viewModel;
        cartViewModel2.getClass();
        RemoveFromCartBody removeFromCartBody = new RemoveFromCartBody(id);
        // Routes the reply back to the view model through CartCallback2 kind 1, which is wrapped
        // in TaskDispatcher kind 14 on the repository's request queue.
        CartCallback2 cartActionCallback2 = new CartCallback2(cartViewModel2, 1);
        BaseRepository baseRepository = cartViewModel2.repository.requestQueue;
        baseRepository.enqueueCall(((ApiService) baseRepository.primary).removeFromCart(removeFromCartBody), new TaskDispatcher(14, baseRepository, cartActionCallback2));
    }

    public void showEmptyState() {
        View view = this.emptyState;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View view2 = this.storeList;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = this.bottomBar;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
        ShopItemAdapter diffBaseAdapter = this.adapter;
        if (diffBaseAdapter != null) {
            // Submitting null to the adapter leaves no old rows behind the empty panel.
            diffBaseAdapter.submitList(null);
        }
    }

    /**
     * Sends the new quantity for the cart item id through the same queue as removeItem, using
     * CartCallback2 kind 2. When offline, it shows a toast instead.
     */
    public void updateQuantity(int itemId, int quantity) {
        if (!GeneralUtils.isNetworkAvailable(requireContext())) {
            Toast.makeText(requireContext(), StringResources.error_network, Toast.LENGTH_SHORT).show();
            return;
        }
        CartViewModel2 cartViewModel2 = this.viewModel;
        cartViewModel2.getClass();
        UpdateCartItemBody updateCartItemBody = new UpdateCartItemBody(itemId, quantity);
        CartCallback2 cartActionCallback2 = new CartCallback2(cartViewModel2, 2);
        BaseRepository baseRepository = cartViewModel2.repository.requestQueue;
        baseRepository.enqueueCall(((ApiService) baseRepository.primary).updateCartItem(updateCartItemBody), new TaskDispatcher(14, baseRepository, cartActionCallback2));
    }
}
