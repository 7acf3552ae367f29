package com.torrarex.chatlib.chatkit.models;

/**
 * Author of an IMessage, as returned by its getUser method.
 */
public interface IUser {

    /** Returns the user identifier.
     *
     * @return the user identifier.
     **/
    String getId();

    /** Returns the user name.
     *
     * @return the user name.
     **/
    String getName();

    /** Returns the user avatar.
     *
     * @return the user avatar.
     **/
    String getAvatar();
}
