/*
 * Hosts the study pet view inside this feature's container. The pet view is created on the first
 * animation request and passed through detachGroup and onGroupBound before each play. It is
 * released when the pet is dismissed (70042) or the container is cleared. Message 2001 is sent on
 * the default dispatcher before a play starts. playShowAnimation and playDisappearAnimation return
 * early once the view's showSvga flag is false, but playWelcomeAnimation has no such check.
 */
package com.sybelio.library.liveroom.glx.feature.studypet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.event.listener.EventDispatcher;
import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;
import com.sybelio.library.liveroom.message.MessageDispatcher;

public class StudyPetFeature extends ViewGroupHolder {

    //容器中渲染的唯一元素(view or view group)
    private StudyPetView petView;

    public StudyPetFeature(Context context, BoardType type) {
        super(context, type);
    }

    @Override
    public String getName() {
        return BoardType.STUDY_PET.name();
    }

    /**
     * Stops the show and disappear animations, hands the view to attachGroup and drops the
     * reference so the next play request builds a fresh view. Nothing happens when no view exists.
     */
    public void notifyChildBoards() {
        if (petView != null) {
            petView.stopPetAnimations();
            attachGroup(petView);
            petView = null;
            System.gc();
        }
    }

    public void hidePet() {
        rootView.setVisibility(View.INVISIBLE);
    }

    public void showPet() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void playDisappearAnimation() {
        if (rootView != null && petView == null) {
            petView = new StudyPetView(rootView, rootView.getContext());
        }
        // The flag turns false only after the user taps the pet's close button, so show requests
        // stop from then on.
        if (!petView.getShowSvga()) {
            return;
        }
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2001);
        detachGroup(petView);
        onGroupBound(petView);
        petView.playDisappearAnimation();
    }

    public void playShowAnimation() {
        if (rootView != null && petView == null) {
            petView = new StudyPetView(rootView, rootView.getContext());
        }
        if (!petView.getShowSvga()) {
            return;
        }
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2001);
        detachGroup(petView);
        onGroupBound(petView);
        petView.playShowAnimation();
    }

    public void playWelcomeAnimation() {
        if (rootView != null && petView == null) {
            petView = new StudyPetView(rootView, rootView.getContext());
        }
        MessageDispatcher.getDefaultDispatch().sendEmptyMessage(2001);
        detachGroup(petView);
        onGroupBound(petView);
        petView.playWelcomeAnimation();
    }

    @Override
    public void onViewBound(ViewGroup container) {
        super.onViewBound(container);
        // Registers the handler for the pet message codes and the general event dispatcher with
        // this feature.
        addLifecycle(new StudyPetEventHandler(this));
        addLifecycle(new EventDispatcher(this));
    }

    @Override
    public void removeAllViews(boolean refreshlayout) {
        // Releases the pet view before the base class clears the container.
        notifyChildBoards();
        if (petView != null) {
            petView.stopAllAnimations();
            petView = null;
        }
        super.removeAllViews(refreshlayout);
    }
}
