// Stand-in for the maker's SDK: home calls, answered from and applied to the in-memory cloud.
package com.dradafen.sdk.home;

import com.dradafen.sdk.Cloud;
import com.dradafen.sdk.common.ResultCallBack;
import com.dradafen.smart.manager.model.HomeModel;
import com.dradafen.smart.manager.model.RoomModel;

import java.util.List;

public class HomeManager {
    public void registerHomeStatusListener(OnHomeStatusListener listener) {
        Cloud.register(OnHomeStatusListener.class, listener);
    }

    /** The user's homes; the current home falls back to the first one when it is gone. */
    public void getHomeList(int type, ResultCallBack<List<HomeModel>> callback) {
        if (Cloud.home(Cloud.data().currentHomeId) == null) {
            List<HomeModel> homes = Cloud.homes();
            Cloud.data().currentHomeId = homes.isEmpty() ? 0 : homes.get(0).getHomeId();
        }
        Cloud.ok(callback, Cloud.homes());
    }

    public void switchHome(int homeId, ResultCallBack<HomeModel> callback) {
        HomeModel home = Cloud.home(homeId);
        if (home == null) {
            Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "home " + homeId + " not found");
            return;
        }
        boolean changed = Cloud.data().currentHomeId != homeId;
        Cloud.data().currentHomeId = homeId;
        Cloud.ok(callback, home);
        if (changed) Cloud.fire(OnHomeStatusListener.class, l -> l.onHomeCurrentChanged(homeId));
    }

    /** The link another user scans to join the home; owners and admins only. */
    public void getHomeShareQRCode(int homeId, ResultCallBack<String> callback) {
        if (Cloud.home(homeId) == null) {
            Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "home " + homeId + " not found");
        } else if (!Cloud.isHomeAdmin(homeId)) {
            Cloud.fail(callback, Cloud.ERR_NO_PERMISSION, "no permission");
        } else {
            Cloud.ok(callback, "dradafen://home/share?hid=" + homeId + "&uid=" + Cloud.data().user.userId);
        }
    }

    /** Joins the home of a share link as getHomeShareQRCode gives it; the user becomes a member. */
    public void joinHome(String shareCode, ResultCallBack<HomeModel> callback) {
        String hid = shareCode == null ? null : android.net.Uri.parse(shareCode.trim()).getQueryParameter("hid");
        for (HomeModel home : Cloud.data().homes) {
            if (String.valueOf(home.getHomeId()).equals(hid)) {
                boolean joined = home.isInvited();
                home.setInvited(false);
                Cloud.ok(callback, home);
                if (joined) Cloud.fire(OnHomeStatusListener.class, l -> l.onHomeAdded(home.getHomeId(), home.getHomeName()));
                return;
            }
        }
        Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "no home for " + shareCode);
    }

    /** Creates a home owned by the user, with its default room and the user as its first member. */
    public void addHome(String homeName, ResultCallBack<HomeModel> callback) {
        Cloud.Data data = Cloud.data();
        HomeModel home = new HomeModel();
        int homeId = 0, roomId = 0;
        for (HomeModel h : data.homes) homeId = Math.max(homeId, h.getHomeId());
        for (RoomModel r : data.rooms) roomId = Math.max(roomId, r.getRoomId());
        home.setHomeId(homeId + 1);
        home.setHomeName(homeName);
        home.setSuperAdmin(true);
        data.homes.add(home);
        RoomModel room = new RoomModel();
        room.setRoomId(roomId + 1);
        room.setHomeId(home.getHomeId());
        room.setRoomName("Default");
        room.setRoomType(1);
        room.setRoomIcon("0");
        data.rooms.add(room);
        Cloud.Member owner = new Cloud.Member();
        owner.mid = data.members.stream().mapToInt(m -> m.mid).max().orElse(0) + 1;
        owner.homeId = home.getHomeId();
        owner.account = data.user.account;
        owner.nickName = data.user.nickName;
        data.members.add(owner);
        Cloud.ok(callback, home);
        Cloud.fire(OnHomeStatusListener.class, l -> l.onHomeAdded(home.getHomeId(), homeName));
    }

    public void updateHomeName(int homeId, String homeName, ResultCallBack<HomeModel> callback) {
        HomeModel home = Cloud.home(homeId);
        if (home == null) {
            Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "home " + homeId + " not found");
        } else if (!Cloud.isHomeAdmin(homeId)) {
            Cloud.fail(callback, Cloud.ERR_NO_PERMISSION, "no permission");
        } else {
            home.setHomeName(homeName);
            Cloud.ok(callback, home);
            Cloud.fire(OnHomeStatusListener.class, l -> l.onHomeInfoChanged(homeId, homeName));
        }
    }

    /** The owner deletes the home; any other member leaves it. */
    public void removeHome(int homeId, ResultCallBack<Integer> callback) {
        HomeModel home = Cloud.home(homeId);
        if (home == null) {
            Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "home " + homeId + " not found");
            return;
        }
        Cloud.data().homes.remove(home);
        Cloud.ok(callback, homeId);
        Cloud.fire(OnHomeStatusListener.class, l -> l.onHomeRemoved(homeId, home.getHomeName()));
    }

    public void setHomeWallPaper(int homeId, String wallpaper, ResultCallBack<String> callback) {
        HomeModel home = Cloud.home(homeId);
        if (home == null) {
            Cloud.fail(callback, Cloud.ERR_NOT_FOUND, "home " + homeId + " not found");
        } else if (!Cloud.isHomeAdmin(homeId)) {
            Cloud.fail(callback, Cloud.ERR_NO_PERMISSION, "no permission");
        } else {
            home.setHomeWallpaper(wallpaper);
            Cloud.ok(callback, wallpaper);
            Cloud.fire(OnHomeStatusListener.class, l -> l.onHomeInfoChanged(homeId, home.getHomeName()));
        }
    }
}
