/*
 * Owns an ordered list of view groups (layers) for one board, attaches them under a root view and
 * tears them down with callbacks. Adds go through addChildView, which records the group, attaches
 * it with full-size RelativeLayout params, refreshes the root's touch state and dismisses any
 * keyboard. It then tells every board named through addBoardNames to clear itself. Removals go
 * through removeChildView or removeViews, which fire onRemoved on the base widget types.
 * Presenters added with addLifecycle are bound to this holder and unbound in release, which also
 * clears all groups before dropping the root.
 */
package com.sybelio.library.liveroom.manager.feature.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.ExceptionExecute;
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig;
import com.sybelio.library.liveroom.core.feature.FeatureManager;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.event.observer.EventSource;
import com.sybelio.library.liveroom.event.listener.LiveListener;
import com.sybelio.library.liveroom.event.presenter.BasePresenter;
import com.sybelio.library.liveroom.impl.keyboard.DisableKeyBoardCallback;
import com.sybelio.library.liveroom.impl.touch.ModelView;
import com.sybelio.library.liveroom.impl.touch.TouchSupport;
import com.sybelio.library.liveroom.support.widget.CourseBaseConstraintlayout;
import com.sybelio.library.liveroom.support.widget.CourseBaseLinearLayout;
import com.sybelio.library.liveroom.support.widget.CourseBaseRelativeLayout;

import d.b.a.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ViewGroupHolder
 *
 * @desc 持有板子集合
 */

public abstract class ViewGroupHolder implements BoardContainer, EventSource, LiveListener {
    /**
     * root view
     */
    @e
    protected ViewGroup rootView;

    /**
     * 视图层级
     */
    @d.b.a.d_2
    protected List<ViewGroup> viewGroups = new ArrayList<>();

    /**
     * 生命周期
     */
    @e
    protected List<BasePresenter> lifecycles = null;

    /**
     * 视图变化时需要通知的板子名称
     */
    @d.b.a.d_2
    private List<String> boardNames = new ArrayList<>();


    /**
     * Sentinel index: addChildView compares against it and appends to the end; any other value is
     * used as the insertion position.
     */
    protected static final int APPEND_INDEX = 9999999;

    /**
     * Leaves rootView null and the group list empty.
     */
    public ViewGroupHolder() {
    }

    /**
     * 资源释放
     *
     * @param viewGroups
     */
    private void removeViews(@e List<ViewGroup> viewGroups) {
        // Each non-null group is detached from whatever parent it has and gets onRemoved even if
        // it had no parent. The list is cleared only after the loop, then touch state is refreshed
        // once.
        if (viewGroups != null) {
            for (ViewGroup viewGroup : viewGroups) {
                if (viewGroup != null) {
                    if (viewGroup.getParent() != null) {
                        ((ViewGroup) viewGroup.getParent()).removeView(viewGroup);
                    }
                    onGroupRemoved(viewGroup);
                }
            }
            viewGroups.clear();
            refreshTouchState();
        }
    }

    /**
     * remove view事件回调监听
     *
     * @param viewGroup
     */
    private void onGroupRemoved(@d.b.a.d_2 ViewGroup viewGroup) {
        // Only these three base widget types get a removal callback; other groups are removed
        // without one.
        if (viewGroup instanceof CourseBaseRelativeLayout) {
            ((CourseBaseRelativeLayout) viewGroup).onRemoved();
        } else if (viewGroup instanceof CourseBaseLinearLayout) {
            ((CourseBaseLinearLayout) viewGroup).onRemoved();
        } else if (viewGroup instanceof CourseBaseConstraintlayout) {
            ((CourseBaseConstraintlayout) viewGroup).onRemoved();
        }
    }

    /**
     * 通知关联的板子
     */
    private void notifyChildBoards() {
        // Each name is looked up fresh in FeatureManager for rootView, and missing features are
        // skipped. On a ViewGroupHolder, onBoardAttached clears all its groups, so adding a group
        // here empties every dependent board. Without rootView, no board is notified.
        if (boardNames != null && rootView != null) {
            for (String name : boardNames) {
                BoardContainer container = FeatureManager.get(rootView).getFeature(name);
                if (container != null) container.onBoardAttached(getName());
            }
        }
    }

    /**
     * 获取第1层
     *
     * @return
     */
    @e
    @Override
    public final ViewGroup getFirstGroup() {
        // Goes through getGroup, so null entries are purged before index 0 is read.
        return getGroup(0);
    }

    /**
     * 是否有根节点
     *
     * @return
     */
    @Override
    public final boolean hasRootView() {
        return rootView != null;
    }

    /**
     * 是否没有层级
     *
     * @return
     */
    @Override
    public final boolean isEmpty() {
        // Counts the raw list, so null entries count as layers here.
        return getGroupCount() == 0;
    }


    /**
     * BoardContainer关联的名称
     *
     * @return
     */
    @Override
    public String getName() {
        // The simple class name; notifyChildBoards passes this name to dependent boards.
        return this.getClass().getSimpleName();
    }


    /**
     * 验证是否初始化
     */
    @Override
    public final void verifyInitialized() {
        // Runs the onViewBound hook on the current root, then only logs when there are no groups;
        // it does not throw.
        onViewBound(rootView);
        if (viewGroups == null || viewGroups.size() == 0) {
            LiveLog.d("未初始化View");
        }
    }

    /**
     * 清空
     */
    public final void clearGroups() {
        removeAllViews(true);
    }

    /**
     * The context of the root view, null without one.
     */
    @e
    public Context getContext() {
        return rootView != null ? rootView.getContext() : null;
    }

    /**
     * 获取Activity
     *
     * @return
     */
    @e
    public final Activity getActivity() {
        // Expects rootView to be set. Unwraps ContextWrapper layers until it finds an Activity,
        // and returns null if the chain ends in a context that is not a wrapper.
        Context context = rootView.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 刷新触摸状态
     */
    protected void refreshTouchState() {
        // Only a root that implements ModelView is refreshed.
        if (rootView instanceof ModelView) {
            ((ModelView) rootView).refreshTouchState();
        }
    }

    /**********************************ViewGroups************************************************/

    /**
     * 获取ViewGroup
     *
     * @param layer
     * @return
     */
    @e
    @Override
    public final ViewGroup getGroup(int layer) {
        // Drops null entries from the list itself before indexing, so layer numbers count only
        // non-null groups. The first size check uses the unpurged size. For [a, null, b],
        // getGroup(1) leaves [a, b] and returns b. getGroup(2) passes the first check, purges to
        // size 2 and returns null.
        if (this.viewGroups != null && this.viewGroups.size() > layer) {
            this.viewGroups.removeAll(Collections.singleton(null));
            if (this.viewGroups.size() > layer) return this.viewGroups.get(layer);
        }
        return null;
    }

    /**
     * 层级数量
     *
     * @return
     */
    @Override
    public final int getGroupCount() {
        return viewGroups != null ? viewGroups.size() : 0;
    }

    /**
     * 获取最后一层
     *
     * @return
     */
    @e
    @Override
    public final ViewGroup getLastGroup() {
        if (getGroupCount() > 0) {
            // The index comes from the raw size before getGroup purges nulls, so with [a, null]
            // the result is null.
            return getGroup(viewGroups.size() - 1);
        }
        return null;
    }

    /**
     * 从视图层级移除ViewGroup，并回调移除事件
     *
     * @param viewGroup
     */
    @Override
    public final void attachGroup(ViewGroup viewGroup) {
        // Removes the group and fires its onRemoved callback, through removeChildView with
        // isAttach set to true.
        if (viewGroup == null) return;
        removeChildView(viewGroup, true);
    }

    /**
     * 从视图层级移除ViewGroup，不回调移除事件
     *
     * @param viewGroup
     */
    @Deprecated
    public final void detachGroup(ViewGroup viewGroup) {
        if (viewGroup == null) return;
        // Same removal, without the onRemoved callback.
        removeChildView(viewGroup, false);
    }


    /**
     * 添加需要通知的板子类型
     */
    @Deprecated
    public void addBoardTypes(BoardType... boardTypes) {
        for (BoardType boardType : boardTypes) {
            // Stores the enum constant names, so types and names share one list. Duplicates are
            // kept, and each copy notifies the board again.
            boardNames.add(boardType.name());
        }
    }

    public void addBoardNames(String... boardNames) {
        Collections.addAll(this.boardNames, boardNames);
    }

    /**
     * 板子发生变化
     */
    @Override
    public final void onBoardAttached(String name) {
        // The sender's name is ignored; any notification removes every group this holder owns.
        removeAllViews(true);
    }

    @Override
    public void onViewBound(ViewGroup viewGroup) {
    }

    /**
     * View加入到指定root下显示
     *
     * @param viewGroup
     */
    @Override
    public void onGroupBound(@e ViewGroup viewGroup) {
        if (viewGroup == null) return;
        // Appends after all existing root children.
        addToRoot(viewGroup, APPEND_INDEX);
    }

    /***************************************************************************************
     *
     *  Add View To ViewGroup:
     *
     *  1. addToRoot (parent --> root)
     *
     *  2. addToViewByTag (parent --> AscView<tagID>)
     *
     *  3. addToViewById (parent -->  AscView<id>)
     *
     **************************************************************************************/

    /**
     * 添加到root下
     *
     * @param appendChild
     * @param index
     */
    @Override
    public void addToRoot(@e ViewGroup appendChild, int index) {
        // With no rootView the group is not added, but dependent boards are still notified.
        addChildView(rootView, appendChild, index);
    }

    @Override
    public void addToViewByTag(@e ViewGroup appendChild, Object tag) {
        // Searches only the held groups, not rootView. A missing target, or one that is not a
        // ViewGroup, is reported through ExceptionExecute and the child is not added.
        View lessonView = findViewByTag(tag);
        if (lessonView != null && lessonView instanceof ViewGroup) {
            addChildView((ViewGroup) lessonView, appendChild, APPEND_INDEX);
        } else {
            ExceptionExecute.process(new Exception("出现找不到tag是：" + tag + " 界面的情况，逻辑错误"));
        }
    }

    @Override
    public void addToViewByTagAt(@e ViewGroup appendChild, Object tag, int index) {
        // Same lookup as addToViewByTag, but inserts at index.
        View lessonView = findViewByTag(tag);
        if (lessonView != null && lessonView instanceof ViewGroup) {
            addChildView((ViewGroup) lessonView, appendChild, index);
        } else {
            ExceptionExecute.process(new Exception("出现找不到tag是：" + tag + " 界面的情况，逻辑错误"));
        }
    }

    /**
     * 将appendChild 添加到immeViewId 下边
     */
    @Override
    public void addToViewById(int immeViewId, @e ViewGroup appendChild) {
        // Resolved by findViewById2, which also reports an id found in more than one group.
        View lessonView = findViewById2(immeViewId);
        if (lessonView != null && lessonView instanceof ViewGroup) {
            addChildView((ViewGroup) lessonView, appendChild, APPEND_INDEX);
        } else {
            ExceptionExecute.process(new Exception("出现找不到id是：" + immeViewId + " 界面的情况，逻辑错误"));
        }
    }

    @Override
    public void addToViewByIdAt(int immeViewId, @e ViewGroup appendChild, int index) {
        View lessonView = findViewById2(immeViewId);
        if (lessonView != null && lessonView instanceof ViewGroup) {
            addChildView((ViewGroup) lessonView, appendChild, index);
        } else {
            ExceptionExecute.process(new Exception("出现找不到id是：" + immeViewId + " 界面的情况，逻辑错误"));
        }
    }

    /**
     * 添加子布局，统一在这个地方
     *
     * @param parent          当前容器的父类容器
     * @param appendViewGroup 追加的容器
     */
    @Override
    public void addChildView(@e ViewGroup parent, @e ViewGroup appendViewGroup, int index) {
        // A null child returns before anything else, including notification.
        if (appendViewGroup == null) return;
        // Groups attached under a tag or id target are recorded too, so later tag and id searches
        // also look inside them. The contains check keeps a re-added group from appearing twice.
        if (parent != null) {
            //保证一致性
            if (!this.viewGroups.contains(appendViewGroup)) this.viewGroups.add(appendViewGroup);
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportViewEditLog()) {
                if (index == APPEND_INDEX) {
                    LiveLog.d("ViewEdit:: " + parent.getClass().getSimpleName() + "(hash:" + parent.hashCode() + ") child:" + parent.getChildCount(),
                            " add:" + appendViewGroup.getClass().getSimpleName() + "(hash:" + appendViewGroup.hashCode() + ")");
                } else {
                    LiveLog.d("ViewEdit:: " + parent.getClass().getSimpleName() + "(hash:" + parent.hashCode() + ") child:" + parent.getChildCount(),
                            " add:" + appendViewGroup.getClass().getSimpleName() + "(hash:" + appendViewGroup.hashCode() + ") index:" + index);
                }
            }
            // MATCH_PARENT RelativeLayout params are used whatever the parent's type is.
            if (index == APPEND_INDEX) {// add to end
                parent.addView(appendViewGroup, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                parent.addView(appendViewGroup, index, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // After attaching, this logs a touchable model view, refreshes the root's touch state,
            // and then releaseGroup dismisses any keyboard the new group holds.
            TouchSupport.logModelViewChange(appendViewGroup, true);
            refreshTouchState();
            releaseGroup(appendViewGroup);
        }
        // Runs even when parent is null, so dependent boards are cleared whether or not the add
        // happened.
        notifyChildBoards();
    }

    /**
     * 释放ViewGroup
     *
     * @param viewGroup
     */
    protected void releaseGroup(@d.b.a.d_2 ViewGroup viewGroup) {
        // Only DisableKeyBoardCallback groups react; this runs right after each add.
        if (viewGroup instanceof DisableKeyBoardCallback) {
            (((DisableKeyBoardCallback) viewGroup)).dismissKeyBoard();
        }
    }

    /**
     * 移除视图层级
     *
     * @param viewGroup
     */
    @Override
    public final void removeChildView(ViewGroup viewGroup, boolean isAttach) {
        if (viewGroup == null) return;
        // Only direct children of rootView are matched here. After a match the group is detached,
        // so the parent check below finds no parent and onRemoved fires only once.
        if (rootView != null) {
            for (int i = 0; i < rootView.getChildCount(); i++) {
                if (rootView.getChildAt(i).equals(viewGroup)) {
                    if (isAttach) {
                        onGroupRemoved(viewGroup);
                    }
                    TouchSupport.logModelViewChange(viewGroup, false);
                    if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportViewEditLog()) {
                        LiveLog.d("ViewEdit:: " + rootView.getClass().getSimpleName() + "(hash:" + rootView.hashCode() + ")",
                                " remove:" + viewGroup.getClass().getSimpleName() + "(hash:" + viewGroup.hashCode() + ")");
                    }
                    rootView.removeView(viewGroup);
                    break;
                }
            }
            // The list entry and touch state are updated only when rootView exists.
            if (viewGroups.contains(viewGroup)) viewGroups.remove(viewGroup);
            refreshTouchState();
        }
        if (viewGroup != null) {
            // Covers groups nested deeper or held without a root. They are detached from their
            // actual parent, with onRemoved when isAttach is set.
            ViewGroup parent = (ViewGroup) viewGroup.getParent();
            if (parent != null) {
                if (isAttach) {
                    onGroupRemoved(viewGroup);
                }
                parent.removeView(viewGroup);
            }
        }
    }


    /**
     * 清空root下边加入的Views
     */
    @Override
    public void removeAllViews(boolean isAttach) {
        // Removes every held group through removeViews, firing onRemoved on each.
        removeViews(viewGroups);
    }


    /***************************************************************************************
     *
     *  Find View CallBack:
     *
     *  1. findViewByTag
     *
     *  2. findViewById
     *
     **************************************************************************************/

    @e
    @Override
    public final View findViewByTag(Object tag) {
        // Returns the first match in list order. findViewWithTag also matches a group whose own
        // tag equals tag.
        for (ViewGroup parentView : viewGroups) {
            if (parentView == null) continue;
            View viewByTag = parentView.findViewWithTag(tag);
            if (viewByTag != null) return viewByTag;
        }
        return null;
    }

    @e
    @Override
    public final View findViewById2(int layoutId) {
        // Scans every group even after a hit. The first match is kept and returned, and each later
        // group holding the same id is reported through ExceptionExecute.
        ViewGroup parent = null;
        View lessonView = null;
        for (ViewGroup parentView : viewGroups) {
            if (parentView == null) continue;
            View findViewById = parentView.findViewById(layoutId);
            if (findViewById != null) {
                if (lessonView == null) {
                    lessonView = findViewById;
                    parent = parentView;
                } else {
                    ExceptionExecute.process(new Exception("发现界面里面有布局id出现一致，需要修改一下，id:" + layoutId + " 出现的view:" + parentView.getClass().getSimpleName() + " 和:" + parent.getClass().getSimpleName()));
                }
            }
        }
        return lessonView;
    }


    /**********************************Life Cycles************************************************/

    /**
     * 绑定到生命周期中
     *
     * @param lifecycle
     */
    public final void addLifecycle(@e BasePresenter lifecycle) {
        // Null is ignored. The list is created on first use, and the presenter is bound to this
        // holder before it is stored.
        if (lifecycle != null) {
            if (lifecycles == null) lifecycles = new ArrayList<>();
            lifecycle.bind(this);
            lifecycles.add(lifecycle);
        }
    }

    /**
     * 生命周期中释放
     */
    @Override
    public final void destroy() {
        release();
    }

    /**
     * 释放生命周期与视图层级
     */
    @Override
    public void release() {
        // Presenters are unbound and dropped first. rootView is cleared last, so clearGroups can
        // still refresh a ModelView root.
        if (lifecycles != null) {
            for (BasePresenter lifecycle : lifecycles) {
                lifecycle.unbind();
            }
            lifecycles.clear();
            lifecycles = null;
        }
        MessageDispatcher.getCourseDispatcher().deliverMessage(this);
        clearGroups();
        viewGroups.clear();
        rootView = null;
    }

    /**
     * 初始化
     */
    public ViewGroupHolder(ViewGroup root, BoardType type) {
        // Passes root, together with the feature FeatureManager finds for type under root, to a
        // two-argument constructor.
        this(root, FeatureManager.get(root).getFeature(type));
    }

    public ViewGroupHolder(ViewGroup rootView, String boardName) {
        this(rootView, FeatureManager.get(rootView).getFeature(boardName));
    }

    /**
     * 初始化
     *
     * @param type {@linkplain BoardType} 包含的值
     */
    public ViewGroupHolder(Context context, BoardType type) {
        // The view argument is null, so the list starts with a null entry. getGroup drops that
        // entry later, and getGroupCount counts it until then.
        this(null, FeatureManager.get(context).getFeature(type));
    }

    public ViewGroupHolder(Context context, String boardName) {
        this(null, FeatureManager.get(context).getFeature(boardName));
    }

    /**
     * 指定根节点
     *
     * @param root
     */
    public ViewGroupHolder(BoardContainer root) {
        // rootView becomes the container's first group, and no layers are added.
        this.rootView = root.getFirstGroup();
    }


    /**
     * 指定根节点
     *
     * @param viewGroup
     * @param root
     */
    public ViewGroupHolder(ViewGroup viewGroup, @e ViewGroup root) {
        // The given group becomes layer 0; root may be null.
        viewGroups.add(viewGroup);
        this.rootView = root;
    }

    /**
     * 指定根节点下边的集合
     *
     * @param viewGroup
     * @param boardContainer
     */
    public ViewGroupHolder(ViewGroup viewGroup, @e BoardContainer boardContainer) {
        viewGroups.add(viewGroup);
        // rootView stays null when no container is given.
        if (boardContainer != null) this.rootView = boardContainer.getFirstGroup();
    }

    public ViewGroupHolder(ViewGroup viewGroup) {
        // A single layer with no root, so adds need a held tag or id target to attach to.
        viewGroups.add(viewGroup);
    }
}
