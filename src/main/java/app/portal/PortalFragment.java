/*
 * Hosts a page router for a portal screen. On attach it gets the portal handler and a shared data
 * store from the service locator, reuses the handler's router or builds a new one, and restores a
 * saved view size. View creation wires up the back controls, measures the page area if no size was
 * saved, and then calls loadPortal, which attaches this fragment as the router's view and picks a
 * URL. While the fragment is resumed, a broadcast receiver keeps the title and back arrow in step
 * with navigation, and a repeating check reloads expired pages; onPause removes both.
 */
package app.portal;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.anim.config.BundleBuilder;
import app.anim.config.ContextUtilsKt;
import app.core2.DataStore;
import app.graphics.ActionType;
import app.graphics.BoardListener;
import app.graphics.NoOpClickHandler;
import app.graphics.PageRouter;
import app.graphics.ViewExtensionsKt;
import app.graphics.ViewHost;
import app.locator.ServiceLocatorKt;
import app.portal.ui.PortalHomeHandler;
import app.portal.ui.PortalServices;
import app.screen.PortalWebFragment;
import app.screen.BaseScreenFragment.ViewProperty;
import app.screen2.ScreenFragment2;
import app.screen2.ScreenInfo;

import com.fenbeza.coreapp.view.TitleView;
import com.fenbeza.coreapp.view.drawables.ArrowCrossDrawable;
import com.fenbeza.coreservices.Broadcasts;
import com.gardeza.zalnovio.net.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

/**
 * Implements ViewHost so loadPortal can hand itself to the router's attachView; subclasses supply
 * the layout id, the view size and how pages are inserted.
 */
public abstract class PortalFragment extends ScreenFragment2<ScreenInfo> implements ViewHost {
    /**
     * Shared data store from the service locator; it also keeps the measured view size, so a later
     * instance can skip measuring.
     */
    public DataStore session;
    /**
     * Holds the portal home URL: loadPortal reads it, and the broadcast receiver overwrites it
     * with the URL the router now shows.
     */
    public PortalHomeHandler portal;
    /**
     * Set when the handler had no router and onAttach had to build one; loadPortal then returns
     * before adding the web fragment.
     */
    public boolean portalMissing;
    /**
     * Router for all page navigation. It is set in onAttach, and every method that reads it throws
     * if it is still unset.
     */
    public PageRouter portalSession;
    /**
     * Page-area size passed to navigate. It is (0,0) when nothing was stored, which makes
     * onViewCreated measure it.
     */
    public Point viewSize;
    /**
     * Back-button icon: the receiver drives its progress to 0 when history has no previous page
     * and to 1 otherwise.
     */
    public ArrowCrossDrawable arrowCrossDrawable;
    /**
     * Cleared in onResume so that the first broadcast after resuming sets the arrow directly; each
     * broadcast sets it again so later ones animate.
     */
    public boolean arrowAnimated;
    /**
     * Added to the broadcasts in onResume and removed in onPause, so it reacts to the two actions
     * between those calls.
     */
    public final Broadcasts.Receiver broadcastReceiver = new Broadcasts.Receiver() {
        private final String[] actions = new String[] {"pwb.p.set", "pwb.p.chg"};

        @Override
        public String[] getActions() {
            return actions;
        }

        @Override
        public void onReceive(String action, Bundle params) {
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(params, "params");
            // When the params carry this flag, the title's animation direction is switched before
            // the new text is set.
            if (params.getBoolean("pwb.e.sf", false)) {
                PortalFragment.getTitleView(PortalFragment.this).setAnimationDirection(TitleView.Direction.TO_LEFT);
            }
            // Only the "pwb.p.chg" action turns on title animation; "pwb.p.set" just replaces the
            // text.
            if (Intrinsics.areEqual(action, "pwb.p.chg")) {
                PortalFragment.getTitleView(PortalFragment.this).setAnimated(true);
            }
            PortalFragment.getTitleView(PortalFragment.this).setText(params.getString("pwb.p.t", ""));
            PortalHomeHandler portal = PortalFragment.this.portal;
            if (portal == null) {
                Intrinsics.throwUninitializedPropertyAccessException("portal");
                throw null;
            }
            // Makes the home handler follow the router, so a later loadPortal finds home and
            // current URL equal and can keep the page.
            portal.setPortalHome(PortalFragment.this.getPortalSession().getState().getUrl());
            PortalFragment.this.getBackButton().setVisibility(View.VISIBLE);
            PageRouter controller = PortalFragment.this.portalSession;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("portalSession");
                throw null;
            }
            // True when history has no previous page; the arrow then moves to progress 0, and
            // otherwise to progress 1.
            boolean value = controller.getHistory().getPreviousPage() == null;
            if (value) {
                // Example: right after resume arrowAnimated is false, so progress is set without
                // animation. On a later broadcast with progress at 1 and no previous page, it
                // animates to 0 over 220; the move toward 1 takes 180. A target that has already
                // been reached is set directly.
                if (PortalFragment.this.arrowAnimated) {
                    ArrowCrossDrawable drawable = PortalFragment.this.arrowCrossDrawable;
                    if (drawable == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("arrowCrossDrawable");
                        throw null;
                    }
                    if (drawable.getProgress() == 0.0f) {
                        drawable.setProgress(0.0f);
                    } else {
                        drawable.animateTo(0.0f, 220);
                    }
                } else {
                    ArrowCrossDrawable drawable4 = PortalFragment.this.arrowCrossDrawable;
                    if (drawable4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("arrowCrossDrawable");
                        throw null;
                    }
                    drawable4.setProgress(0.0f);
                }
            } else {
                if (PortalFragment.this.arrowAnimated) {
                    ArrowCrossDrawable drawable5 = PortalFragment.this.arrowCrossDrawable;
                    if (drawable5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("arrowCrossDrawable");
                        throw null;
                    }
                    if (drawable5.getProgress() == 1.0f) {
                        drawable5.setProgress(1.0f);
                    } else {
                        drawable5.animateTo(1.0f, 180);
                    }
                } else {
                    ArrowCrossDrawable drawable8 = PortalFragment.this.arrowCrossDrawable;
                    if (drawable8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("arrowCrossDrawable");
                        throw null;
                    }
                    drawable8.setProgress(1.0f);
                }
            }
            // From now on, broadcasts animate the arrow until the next onResume clears this flag.
            PortalFragment.this.arrowAnimated = true;
        }
    };
    public static final Companion companion = new Companion(null);

    /**
     * Lazy lookups of views by id; each getter passes the matching entry of viewProperties4 to
     * getValue.
     */
    public final ViewProperty rootView = new ViewProperty<>(R.id.frag_portal_root);
    public final ViewProperty backButton = new ViewProperty<>(R.id.portal_back);
    public final ViewProperty titleView = new ViewProperty<>(R.id.portal_title);

    /**
     * Property descriptors passed to ViewProperty.getValue. This class reads entries 0, 2 and 3,
     * for the root, the back button and the title.
     */
    public static final KProperty[] viewProperties4 = new KProperty[] {
            new PropertyReference1Impl(PortalFragment.class, "root", "getRoot()Landroid/view/ViewGroup;", 0),
            new PropertyReference1Impl(PortalFragment.class, "titlePanel", "getTitlePanel()Landroid/widget/FrameLayout;", 0),
            new PropertyReference1Impl(PortalFragment.class, "backButton", "getBackButton()Landroid/widget/ImageButton;", 0),
            new PropertyReference1Impl(PortalFragment.class, "title", "getTitle()Lcom/fenbeza/coreapp/view/TitleView;", 0),
            new PropertyReference1Impl(PortalFragment.class, "layerCount", "getLayerCount()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(PortalFragment.class, "pageTime", "getPageTime()Landroid/widget/TextView;", 0)
    };

    /**
     * Starts as true; onResume clears it before the receiver is registered.
     */
    public PortalFragment(int frag_portal) {
        super(frag_portal);
        this.arrowAnimated = true;
    }

    @Override
    public void onScreenReset() {
        PageRouter controller = this.portalSession;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("portalSession");
            throw null;
        }
        String homeUrl = controller.getHomeUrl();
        // Navigates home only when the router is not already there, so resetting on the home page
        // does not reload it.
        if (!Intrinsics.areEqual(controller.getState().getUrl(), homeUrl)) {
            PageRouter controller3 = this.portalSession;
            if (controller3 != null) {
                controller3.navigate(homeUrl);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("portalSession");
                throw null;
            }
        }
    }

    /**
     * Throws Kotlin's uninitialized-property exception instead of returning null if it is called
     * before onAttach.
     */
    public final PageRouter getPortalSession() {
        PageRouter controller = this.portalSession;
        if (controller != null) {
            return controller;
        }
        Intrinsics.throwUninitializedPropertyAccessException("portalSession");
        throw null;
    }

    @Override
    public ViewGroup getContainer() {
        // The root view doubles as the page container that subclasses insert pages into and
        // measure.
        return (ViewGroup) this.rootView.getValue(this, viewProperties4[0]);
    }

    public final ImageButton getBackButton() {
        return (ImageButton) this.backButton.getValue(this, viewProperties4[2]);
    }

    public static final TitleView getTitleView(PortalFragment fragment) {
        return (TitleView) fragment.titleView.getValue(fragment, viewProperties4[3]);
    }

    /** Size available to the portal pages, measured from the laid-out root. */
    public abstract Point getViewSize();

    /**
     * Router-based back handling for the extended back area. It acts only when there is no
     * listener or the listener's canUndo returns true; otherwise a press does nothing.
     */
    public void onBackPressed2() {
        PageRouter controller = this.portalSession;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("portalSession");
            throw null;
        }
        BoardListener listener = controller.getListener();
        if (listener == null || listener.canUndo()) {
            String pendingPath = controller.getState().getPendingPath();
            Object result = null;
            // A pending path counts as handled: result becomes non-null and nothing is navigated,
            // so a press during a pending navigation neither goes back nor offers to close.
            if (pendingPath != null) {
                result = pendingPath;
            } else {
                String current = controller.getHistory().getPreviousPage();
                if (current != null) {
                    // Goes back using the view size held in the router state, not this.viewSize.
                    controller.navigate(current, controller.getState().getViewSize());
                    result = Unit.INSTANCE;
                }
            }
            // Nothing to go back to: offer to close the session.
            if (result == null) {
                ViewExtensionsKt.showWithDefaults(controller.getRequestWorker(), ActionType.CLOSE_SESSION, "", new Point(0, 0), NoOpClickHandler.INSTANCE);
            }
        }
    }

    /** Reloads the current page once it has expired, unless a navigation is pending or loading. */
    public static final void checkExpiredPage(PortalFragment fragment) {
        // Skips the check once the fragment is detached, since the repeating loop can still call
        // it.
        if (fragment.isAdded()) {
            PageRouter controller = fragment.portalSession;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("portalSession");
                throw null;
            }
            // A page counts as expired when its expiry timestamp is earlier than now; for example,
            // expiresAt one second before currentTimeMillis triggers a reload.
            if (controller.getState().getExpiresAt() < System.currentTimeMillis()) {
                PageRouter controller2 = fragment.portalSession;
                if (controller2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("portalSession");
                    throw null;
                }
                // No reload is started over a pending path or a load already in progress, so two
                // navigations never compete here.
                if (controller2.getState().getPendingPath() == null && !controller2.getLoading()) {
                    // runOnUiThread runs the reload at once on the main thread and posts it from
                    // any other thread, so the navigation always happens on the main thread.
                    fragment.requireActivity().runOnUiThread(new ReloadPageRunnable(fragment));
                }
            }
        }
    }

    /**
     * Decides what to show once the view exists. It needs portal, portalSession and viewSize to be
     * set, and each branch attaches this fragment to the router before any navigate.
     */
    public final void loadPortal() {
        PortalHomeHandler portalHomeHandler = this.portal;
        if (portalHomeHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("portal");
            throw null;
        }
        String portalHome = portalHomeHandler.getPortalHome();
        PageRouter controller = this.portalSession;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("portalSession");
            throw null;
        }
        // The home URL equals the router's current URL.
        if (Intrinsics.areEqual(portalHome, controller.getState().getUrl())) {
            PortalHomeHandler portalHomeHandler2 = this.portal;
            if (portalHomeHandler2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("portal");
                throw null;
            }
            // Both URLs are empty, so the handler's default URL is loaded instead.
            if (portalHomeHandler2.getPortalHome().length() == 0) {
                PageRouter controller2 = this.portalSession;
                if (controller2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("portalSession");
                    throw null;
                }
                controller2.attachView(this);
                PageRouter controller3 = this.portalSession;
                if (controller3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("portalSession");
                    throw null;
                }
                PortalHomeHandler portalHomeHandler3 = this.portal;
                if (portalHomeHandler3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("portal");
                    throw null;
                }
                String url = portalHomeHandler3.defaultPortalUrl();
                Point point = this.viewSize;
                if (point == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewSize");
                    throw null;
                }
                controller3.navigate(url, point);
            } else {
                PageRouter controller2 = this.portalSession;
                if (controller2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("portalSession");
                    throw null;
                }
                // Not expired: the fragment only attaches and keeps the page the router already
                // holds, with no navigate call.
                if (!(controller2.getState().getExpiresAt() < System.currentTimeMillis())) {
                    PageRouter controller3 = this.portalSession;
                    if (controller3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("portalSession");
                        throw null;
                    }
                    controller3.attachView(this);
                } else {
                    // Expired: after attaching, the home URL is loaded again.
                    PageRouter controller3 = this.portalSession;
                    if (controller3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("portalSession");
                        throw null;
                    }
                    controller3.attachView(this);
                    PageRouter controller4 = this.portalSession;
                    if (controller4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("portalSession");
                        throw null;
                    }
                    PortalHomeHandler portalHomeHandler3 = this.portal;
                    if (portalHomeHandler3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("portal");
                        throw null;
                    }
                    String portalHome2 = portalHomeHandler3.getPortalHome();
                    Point point2 = this.viewSize;
                    if (point2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewSize");
                        throw null;
                    }
                    controller4.navigate(portalHome2, point2);
                }
            }
        } else {
            // The home URL differs from the current one: navigate to home, or reload the current
            // URL when home is empty. For example, with an empty home and current page X, page X
            // is navigated to again at viewSize.
            PageRouter controller2 = this.portalSession;
            if (controller2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("portalSession");
                throw null;
            }
            controller2.attachView(this);
            PortalHomeHandler portalHomeHandler2 = this.portal;
            if (portalHomeHandler2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("portal");
                throw null;
            }
            String str = portalHomeHandler2.getPortalHome();
            if (!(str.length() > 0)) {
                str = null;
            }
            if (str == null) {
                PageRouter controller3 = this.portalSession;
                if (controller3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("portalSession");
                    throw null;
                }
                str = controller3.getState().getUrl();
            }
            PageRouter controller3 = this.portalSession;
            if (controller3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("portalSession");
                throw null;
            }
            Point point3 = this.viewSize;
            if (point3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewSize");
                throw null;
            }
            controller3.navigate(str, point3);
        }
        // If the router was built fresh in onAttach, no web fragment is added.
        if (this.portalMissing) {
            return;
        }
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The web fragment also needs a non-null "PORTAL_WV" value in the service locator's state.
        if (ServiceLocatorKt.getServiceLocator(requireContext).getState().getValue("PORTAL_WV") == null) {
            return;
        }
        // A positive width means the container has been laid out, so the fragment is added right
        // away.
        if (getContainer().getWidth() > 0) {
            addWebFragment();
            return;
        }
        final ViewGroup container = getContainer();
        // Otherwise the fragment is added at the next layout; the listener removes itself first,
        // so it is added once.
        if (ViewCompat.isAttachedToWindow(container) && !container.isLayoutRequested()) {
            addWebFragment();
        } else {
            container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Intrinsics.checkParameterIsNotNull(view, "view");
                    container.removeOnLayoutChangeListener(this);
                    PortalFragment.this.addWebFragment();
                }
            });
        }
    }

    /**
     * Creates a PortalWebFragment with a "url" argument and places it in the web-view slot under
     * the tag "WV"; replace removes any fragment already in that slot.
     */
    public final void addWebFragment() {
        Intrinsics.checkNotNullParameter("", "url");
        Fragment instance = new PortalWebFragment();
        Bundle bundle = new Bundle();
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(bundle, "");
        BundleBuilder bundleBuilder = new BundleBuilder(bundle);
        BundleBuilder.putString(bundleBuilder.getBundle(), "url", "");
        instance.setArguments(bundleBuilder.getBundle());
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        FragmentManager fragmentManager = childFragmentManager;
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "beginTransaction()");
        beginTransaction.replace(R.id.portal_webview_root, instance, "WV");
        beginTransaction.commit();
    }

    /**
     * Calls the current listener's onAttach and then clears it, so the router keeps no listener
     * from the destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PageRouter controller = this.portalSession;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("portalSession");
            throw null;
        }
        BoardListener listener = controller.getListener();
        if (listener != null) {
            listener.onAttach();
        }
        controller.setListener(null);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        PortalServices serviceLocator = ServiceLocatorKt.getServiceLocator(context);
        this.portal = serviceLocator.getPortalHandler();
        this.session = ServiceLocatorKt.getServiceLocator(context).getState();
        PortalHomeHandler portalHandler = this.portal;
        if (portalHandler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("portal");
            throw null;
        }
        PageRouter portalRequest = portalHandler.portalRequest;
        // Records that the handler had no router before one is built, which loadPortal later
        // checks.
        if (portalRequest == null) {
            this.portalMissing = true;
        }
        if (portalRequest == null) {
            portalRequest = portalHandler.buildPortalRequest();
        }
        this.portalSession = portalRequest;
        DataStore dataStore = this.session;
        if (dataStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        // Saved size from the data store; when it is missing it defaults to (0,0), which tells
        // onViewCreated to measure.
        Point point = (Point) dataStore.getValue("");
        if (point == null) {
            point = new Point(0, 0);
        }
        this.viewSize = point;
    }

    @Override
    public void onPause() {
        super.onPause();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Removes the receiver that onResume added.
        ServiceLocatorKt.getServiceLocator(requireContext).getBroadcasts().removeReceivers(this.broadcastReceiver);
        PageRouter controller = this.portalSession;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("portalSession");
            throw null;
        }
        // Drops the title-refresh callback that onResume set.
        controller.setOnTitleRefresh(null);
        Context requireContext2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        // A function reference: compares equal to the one passed in onResume.
        final class CheckExpiredPageOnPause extends FunctionReferenceImpl implements Function0 {
            CheckExpiredPageOnPause(PortalFragment fragment) {
                super(0, fragment, PortalFragment.class, "checkExpiredPage", "checkExpiredPage()V", 0);
            }

            @Override
            public Unit invoke() {
                PortalFragment.checkExpiredPage((PortalFragment) receiver);
                return Unit.INSTANCE;
            }
        }
        // Stops the repeating expiry check that onResume started.
        ServiceLocatorKt.getServiceLocator(requireContext2).getBilling().cancelLoop(new CheckExpiredPageOnPause(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the first broadcast after resuming set the arrow without animating it.
        this.arrowAnimated = false;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Broadcasts broadcasts = ServiceLocatorKt.getServiceLocator(requireContext).getBroadcasts();
        Broadcasts.Receiver receiver = this.broadcastReceiver;
        Intrinsics.checkNotNullParameter(receiver, "receiver");
        // Added straight to the receivers collection; onPause removes it through removeReceivers.
        broadcasts.receivers.add(receiver);
        PageRouter controller = this.portalSession;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("portalSession");
            throw null;
        }
        // Title-refresh callback: for the first three RefreshTarget constants it sends a
        // broadcast, and for the others it does nothing.
        final class ExternalChangeHandler extends FunctionReferenceImpl implements Function1 {
            ExternalChangeHandler(PortalFragment fragment) {
                super(1, fragment, PortalFragment.class, "onExternalChange",
                        "onExternalChange(Lcom/fenbeza/portal/PortalSession$ExternalChange;)V", 0);
            }

            @Override
            public Object invoke(Object change) {
                return invoke((PageRouter.RefreshTarget) change);
            }

            public Unit invoke(PageRouter.RefreshTarget change) {
                Fragment fragment = (PortalFragment) this.receiver;
                int ordinal = change.ordinal();
                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                    Context fragmentContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(fragmentContext, "requireContext()");
                    ServiceLocatorKt.getServiceLocator(fragmentContext).getBroadcasts().send("");
                }
                return Unit.INSTANCE;
            }
        }
        controller.setOnTitleRefresh(new ExternalChangeHandler(this));
        Context requireContext2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        final class CheckExpiredPageOnResume extends FunctionReferenceImpl implements Function0 {
            CheckExpiredPageOnResume(PortalFragment fragment) {
                super(0, fragment, PortalFragment.class, "checkExpiredPage", "checkExpiredPage()V", 0);
            }

            @Override
            public Unit invoke() {
                PortalFragment.checkExpiredPage((PortalFragment) receiver);
                return Unit.INSTANCE;
            }
        }
        // checkExpiredPage runs repeatedly with interval 10000 while the fragment is resumed; this
        // reference has the same receiver, name and signature as the one cancelled in onPause.
        ServiceLocatorKt.getServiceLocator(requireContext2).getBilling().scheduleLoop(10000L, new CheckExpiredPageOnResume(this));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        ContextUtilsKt.checkResources(resources);
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.arrow_cross_drawable_stroke_width);
        // The arrow's stroke width comes from resources, and the drawable is rebuilt each time the
        // view is created.
        this.arrowCrossDrawable = new ArrowCrossDrawable(dimensionPixelSize, 0, 2);
        final class ActivityBackAction extends Lambda<Unit> implements Function0<Unit> {
            ActivityBackAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                PortalFragment.this.requireActivity().onBackPressed();
                return Unit.INSTANCE;
            }
        }
        // The back button uses the activity's back handling, while the extended back area uses
        // this fragment's onBackPressed2.
        getBackButton().setOnClickListener(new ClickHandler(0, new ActivityBackAction()));
        final View root = getContainer();
        View findViewById = root.findViewById(R.id.portal_back_extended);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(id)");
        final class BackPressedReference extends FunctionReferenceImpl implements Function0 {
            BackPressedReference(PortalFragment fragment) {
                super(0, fragment, PortalFragment.class, "onBackPressed", "onBackPressed()V", 0);
            }

            @Override
            public Unit invoke() {
                ((PortalFragment) receiver).onBackPressed2();
                return Unit.INSTANCE;
            }
        }
        findViewById.setOnClickListener(new ClickHandler(1, new BackPressedReference(this)));
        ArrowCrossDrawable arrowCrossDrawable = this.arrowCrossDrawable;
        if (arrowCrossDrawable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrowCrossDrawable");
            throw null;
        }
        // The drawable gets the back button's current size as its bounds before it is set as the
        // button's image.
        arrowCrossDrawable.setBounds(0, 0, getBackButton().getWidth(), getBackButton().getHeight());
        ImageButton backButton = getBackButton();
        ArrowCrossDrawable arrowCrossDrawable2 = this.arrowCrossDrawable;
        if (arrowCrossDrawable2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("arrowCrossDrawable");
            throw null;
        }
        backButton.setImageDrawable(arrowCrossDrawable2);
        Point point = this.viewSize;
        if (point == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewSize");
            throw null;
        }
        // No stored size yet: measure once the root is laid out and remember it.
        if (point.x == 0) {
            if (ViewCompat.isAttachedToWindow(root) && !root.isLayoutRequested()) {
                // When the root is attached and laid out, the size is measured now and saved under
                // the key onAttach reads, so later instances skip measuring.
                this.viewSize = getViewSize();
                DataStore dataStore = this.session;
                if (dataStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("session");
                    throw null;
                }
                Point point2 = this.viewSize;
                if (point2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewSize");
                    throw null;
                }
                dataStore.putValue("", point2);
                loadPortal();
            } else {
                // Otherwise it waits for the first layout; the listener removes itself first, so
                // measuring and loadPortal run once.
                root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view2, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        Intrinsics.checkParameterIsNotNull(view2, "view");
                        root.removeOnLayoutChangeListener(this);
                        PortalFragment.this.viewSize = PortalFragment.this.getViewSize();
                        DataStore dataStore2 = PortalFragment.this.session;
                        if (dataStore2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("session");
                            throw null;
                        }
                        Point point3 = PortalFragment.this.viewSize;
                        if (point3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewSize");
                            throw null;
                        }
                        dataStore2.putValue("", point3);
                        PortalFragment.this.loadPortal();
                    }
                });
            }
        } else {
            // A saved size is reused, and the portal loads without waiting for layout.
            loadPortal();
        }
    }

    /**
     * Empty holder with a private constructor and an overload that takes a marker; it declares no
     * other members.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
