/*
 * Board that, once it is bound to a non-null display layer, builds the eye-protection view with
 * that layer's context and passes it to onGroupBound; getName always reports the EYE_BOARD name,
 * whatever board type the constructor received.
 */
package com.sybelio.library.liveroom.feature.eye;

import android.content.Context;
import android.view.ViewGroup;

import com.sybelio.library.liveroom.manager.feature.base.BoardType;
import com.sybelio.library.liveroom.manager.feature.base.ViewGroupHolder;

public class EyeProtectionBoard extends ViewGroupHolder {
    public EyeProtectionBoard(Context context, BoardType boardType) {
        super(context, boardType);
    }

    @Override
    public String getName() {
        return BoardType.EYE_BOARD.name();
    }

    @Override
    public void onViewBound(ViewGroup displayLayer) {
        super.onViewBound(displayLayer);

        if (displayLayer != null) {
            // 护眼模块。
            onGroupBound(new OpenClassEyeProtectionView(displayLayer.getContext()));
        }
    }
}
