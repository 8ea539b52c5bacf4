/*
 * Declares one call that saves a CommunityUser, reporting success as a boolean.
 */
package kd.bos.cloudcommunity.api;

public interface CloudCommunityService {

    boolean save(CommunityUser user);
}
