// Stand-in for the live-room engine (not the maker's SDK): see README.md.
package com.zego.zegoliveroom.entity;

public class ZegoUserState {
    public static final int ADDED = 1;
    public static final int DELETED = 2;

    public String userID;
    public String userName;
    public int updateFlag;

    public ZegoUserState(String userID, String userName, int updateFlag) {
        this.userID = userID;
        this.userName = userName;
        this.updateFlag = updateFlag;
    }
}
