/*
 * Turns a vote-rank reply into the rows of a ranking list plus a separate row for the current
 * user. loadRankClassType sends the query. updateRank rebuilds rankList and selfRankItem from a
 * reply, and callers read them through the getters after each update. In every row, rank carries
 * the vote count and score carries the position; equal counts share one position.
 */
package com.sybelio.library.liveroom.course.feature.rank.data;

import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.glx.entity.interaction.LiveRankItemInfo;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RankDataManager {
    /**
     * Each updateRank clears and refills this list in place. getRankList hands out this same list
     * object, so anyone holding it sees the next update's contents.
     */
    List<LiveRankItemInfo> rankList = new ArrayList<>();
    List<LiveRankItemInfo> classRankList = new ArrayList<>();
    /**
     * This is either a standalone row built from self_score or, when the user appears in the reply
     * list, that very row object inside rankList.
     */
    LiveRankItemInfo selfRankItem;

    public void loadRankClassType(int initData) {
        // The query uses the "rank_class_type" preference, or 1 when none is stored.
        initData = LiveRoomState.sharedPreferences.getInt("rank_class_type", 1);
        LiveSocketManager.INSTANCE.queryVoteRank(initData);
    }

    public LiveRankItemInfo getSelfRankItem() {
        return selfRankItem;
    }

    //step 处理排行
    public void updateRank(ResponseMessage.VoteRank voteRank) {
        rankList.clear();
        selfRankItem = null;
        List<ResponseMessage.UserRank> voteList = voteRank.user_list;
        ResponseMessage.SelfScore selfScore = voteRank.self_score;
        // step self
        if (selfRankItem == null) {
            // Filled with the same field mapping as the list rows below, except that the
            // decoration url comes from the course data. Its position is filled in while the list
            // is walked.
            selfRankItem = new LiveRankItemInfo();
            selfRankItem.userId = selfScore.avatar_url;
            selfRankItem.userName = LiveRoomState.courseData.adornmentUrl;
            selfRankItem.rank = CourseToolSupport.changeIntegerToInt(selfScore.count);
            selfRankItem.avatarUrl = selfScore.nickname;
            selfRankItem.title = selfScore.user_id;
        }

        // step list
        LiveRankItemInfo previousRankItem = null;
        boolean isSelf = false;
        // start 设置 rank
        for (int i = 0; i < voteList.size(); i++) {
            ResponseMessage.UserRank rankInfo = voteList.get(i);
            LiveRankItemInfo rankItem = new LiveRankItemInfo();
            rankItem.userId = rankInfo.avatar_url;
            rankItem.userName = rankInfo.adornment_url;
            rankItem.rank = CourseToolSupport.changeIntegerToInt(rankInfo.count);
            rankItem.avatarUrl = rankInfo.nickname;
            rankItem.title = rankInfo.user_id;

            // 处理排名
            if (previousRankItem != null && previousRankItem.rank == rankInfo.count) {
                rankItem.score = previousRankItem.score;
            } else {
                if(i == 0){
                    rankItem.score = 1;
                } else {
                    rankItem.score = previousRankItem.score + 1;
                }
            }
            // Any row with the same count as self_score lends its position to the standalone self
            // row.
            if (rankItem.rank == CourseToolSupport.changeIntegerToInt(selfScore.count)) {
                selfRankItem.score = rankItem.score;
            }
            // When the row is the current user's, that row object itself becomes selfRankItem, so
            // later writes through selfRankItem change the list row too.
            if (Utils.isStringEquals(rankInfo.user_id, LiveRoomState.courseData.userId)) {
                selfRankItem = rankItem;
                isSelf = true;
            }

            rankList.add(rankItem);
            previousRankItem = rankItem;
        }
        // 找不到本人，排名设置为0
        if (!isSelf) {
            selfRankItem.score = 0;
        }
        // With fewer than two rows there is nothing to reorder.
        if (rankList.size() < 2){
            return;
        }
        // end 设置 rank

        // start 设置本人交换问题
        boolean same = false;
        // -2 marks the user as absent. It is never greater than sameIndex, so no swap happens in
        // that case.
        int selfRankIndex = -2;
        int sameIndex = -1;
        // Finds the first row tied with the user's count, and the user's own row matched by the
        // user_id stored in title.
        for (int i = 0; i < rankList.size(); i++) {
            LiveRankItemInfo rankItem = rankList.get(i);
            if (rankItem.rank == selfRankItem.rank && !same) {
                same = true;
                sameIndex = i;
            }
            if (Utils.isStringEquals(rankItem.title, LiveRoomState.courseData.userId)) {
                selfRankIndex = i;
            }
        }
        if (sameIndex != -1) {
            LiveRankItemInfo itemInfo = rankList.get(sameIndex);
            // sameIndex was picked for an equal count, so the first test always holds and only
            // order decides. If the user already sits at or before the first tied row, nothing
            // moves. Counts 10, 8, 8 with the user at index 2 give sameIndex 1, so rows 1 and 2
            // swap and the user leads the tie; both rows keep the same position number.
            if (itemInfo.rank >= selfRankItem.rank && selfRankIndex <= sameIndex) {
                return;
            }
            Collections.swap(rankList, sameIndex, selfRankIndex);
        }
        // end 设置本人交换问题
    }

    public List<LiveRankItemInfo> getRankList() {
        return rankList;
    }

}
