/*
 * The identity and role code of a remote user, delivered through onUsersUpdate.
 */
package app.rtc.model;

public final  class  RemoteUser {
    public String userId;
    public String userName;
    public int    role;
};
