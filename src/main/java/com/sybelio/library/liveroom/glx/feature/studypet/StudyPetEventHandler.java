/*
 * Routes live-room message codes to the study pet feature. onBound registers the five codes it
 * listens for, and onTargetEvent turns each one into a pet animation or a teardown call on the
 * bound feature; any other code is ignored. Codes 70012 and 70014 both lead to the show animation.
 */
package com.sybelio.library.liveroom.glx.feature.studypet;

import android.content.Context;

import com.sybelio.library.liveroom.message.handler.BaseMessageDispatcher;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;

public class StudyPetEventHandler extends BaseMessageDispatcher<StudyPetFeature> {
    public StudyPetEventHandler(StudyPetFeature resizeableGroup) {
        super(resizeableGroup);
    }

    @Override
    public void onTargetEvent(int event, StudyPetFeature group, Object object, MessageEnvelope<Integer> dispatcher) {
        switch (event) {
            case 70011:
                //进房间动画
                group.playWelcomeAnimation();
                break;
            case 70012:
                group.playShowAnimation();
                break;
            case 70013:
                group.playDisappearAnimation();
                break;
            // StudyPetView sends 70014 on the live dispatcher when its welcome animation finishes.
            case 70014:
                group.playShowAnimation();
                break;
            // 70042 is the code StudyPetView sends after its close button is tapped.
            case 70042:
                group.notifyChildBoards();
                break;
        }
    }

    @Override
    public void onBound(Context context) {
        registerListeners(
                70011,
                70012,
                70013,
                70014,
                70042
        );
    }
}
