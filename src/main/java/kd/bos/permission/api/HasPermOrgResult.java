/*
 * A flag for access to every organization, plus the permitted organization ids; the default result
 * pairs true with an empty list.
 */
package kd.bos.permission.api;

import java.util.List;

/**
 * 有权限的组织
 */
public interface HasPermOrgResult {

    boolean hasAllOrgPerm();

    List<Long> getHasPermOrgs();
}
