package com.alibaba.mobileim.tribe;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.WXTribeMember;
import com.alibaba.mobileim.gingko.model.tribe.WxTribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain stand-in for the Alibaba OpenIM SDK's tribe service (not served by any registry): tribes and members are kept in
 * memory and every call answers through its callback. A tribe first known by a join (its id came
 * from the app's server) has no name here.
 */
public class IYWTribeService {
    private static final Map<Long, WxTribe> TRIBES = new HashMap<>();
    private static final Map<Long, List<WXTribeMember>> MEMBERS = new HashMap<>();
    private static long nextId = 1;
    private final String userId;
    private final String appKey;

    public IYWTribeService(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    /**
     * Here and in every method below, the callback runs on the calling thread before the method
     * returns, whereas the SDK answers later, once its server has replied.
     */
    public void joinTribe(IWxCallback callback, long tribeId) {
        synchronized (TRIBES) {
            if (!TRIBES.containsKey(tribeId)) {
                put(new WxTribe(tribeId, null));
            }
            if (find(tribeId, userId) == null) {
                MEMBERS.get(tribeId).add(new WXTribeMember(userId, appKey, "normal"));
            }
        }
        callback.onSuccess();
    }

    public void createTribe(IWxCallback callback, YWTribeCreationParam param) {
        WxTribe tribe;
        synchronized (TRIBES) {
            while (TRIBES.containsKey(nextId)) {
                nextId++;
            }
            tribe = new WxTribe(nextId, param.getTribeName());
            put(tribe);
            for (String user : param.getUsers()) {
                MEMBERS.get(nextId).add(new WXTribeMember(user, appKey, user.equals(userId) ? "host" : "normal"));
            }
        }
        callback.onSuccess(tribe);
    }

    public void expelMember(IWxCallback callback, long tribeId, String memberId) {
        synchronized (TRIBES) {
            WXTribeMember member = find(tribeId, memberId);
            if (member != null) {
                MEMBERS.get(tribeId).remove(member);
            }
        }
        callback.onSuccess();
    }

    public void getMembersFromServer(IWxCallback callback, long tribeId) {
        List<WXTribeMember> members;
        synchronized (TRIBES) {
            members = MEMBERS.containsKey(tribeId) ? new ArrayList<>(MEMBERS.get(tribeId)) : null;
        }
        if (members == null) {
            callback.onError(1, "no such tribe");
        } else {
            callback.onSuccess(members);
        }
    }

    public void getTribeFromServer(IWxCallback callback, long tribeId) {
        WxTribe tribe;
        synchronized (TRIBES) {
            tribe = TRIBES.get(tribeId);
        }
        if (tribe == null) {
            callback.onError(1, "no such tribe");
        } else {
            callback.onSuccess(tribe);
        }
    }

    private static void put(WxTribe tribe) {
        TRIBES.put(tribe.getTribeId(), tribe);
        MEMBERS.put(tribe.getTribeId(), new ArrayList<WXTribeMember>());
    }

    private static WXTribeMember find(long tribeId, String memberId) {
        List<WXTribeMember> members = MEMBERS.get(tribeId);
        if (members != null) {
            for (WXTribeMember member : members) {
                if (member.getUserId().equals(memberId)) {
                    return member;
                }
            }
        }
        return null;
    }
}
