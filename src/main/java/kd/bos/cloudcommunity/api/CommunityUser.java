package kd.bos.cloudcommunity.api;

/**
 * 社区用户
 */
public class CommunityUser {
}
