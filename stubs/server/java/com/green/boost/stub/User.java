/*
 * A stand-in for the app's backend, which can't be had: one user record of the stand-in API
 * server. The public non-transient fields are the app's InfoModel as JSON; the transient ones are
 * server state. Tests may change the fields (e.g. is_vip / vip_laster) to grant a membership.
 */
package com.green.boost.stub;

import java.util.ArrayList;
import java.util.List;

public class User {
    public String id;
    public String nid;
    public String uid;
    public String idfv;
    public String uip;
    public String status = "1";
    public String wg_key;
    public String invi_num = "0";
    public String invi_gift_num = "0";
    /** Expiries are epoch seconds as text; "0" means none. */
    public String free_laster = "0";
    public String vip_laster = "0";
    public String svip_laster = "0";
    public String is_free = "0";
    public String is_vip = "0";
    public String is_svip = "0";
    public String is_give = "0";
    /** The inviter's uid this user is bound to; "0" while unbound. */
    public String pafcode = "0";

    public transient String tel;
    /** MD5 hex of the password as the app sends it; null until one is set. */
    public transient String afcode;
    public final transient List<Invite> invites = new ArrayList<>();
    public final transient List<Reward> rewards = new ArrayList<>();

    public record Invite(String uid, String time) { }

    public record Reward(String desc, String invi_tel, String time, String type) { }
}
