/*
 * Stand-in for the platform's i18n service implementation, which the host registers under this
 * class name. Not part of the library's jar: zones are kept in memory, the system zone is the JVM's
 * default zone, and there are no format settings to read.
 */
package kd.bos.inte.service;

import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.inte.api.IInteService;

public class InteServiceImpl implements IInteService {

    private final Map<Long, DynamicObject> userTimezones = new ConcurrentHashMap<>();
    private final Map<Long, DynamicObject> orgTimezones = new ConcurrentHashMap<>();

    @Override
    public DynamicObject getSysTimezone() {
        DynamicObject timezone = new DynamicObject();
        timezone.set("number", TimeZone.getDefault().getID());
        return timezone;
    }

    @Override
    public DynamicObject getUserTimezone(Long userId) {
        return userTimezones.get(userId);
    }

    @Override
    public DynamicObject getOrgTimezone(Long orgId) {
        return orgTimezones.get(orgId);
    }

    @Override
    public DynamicObject getBizOrgTimezone(Long orgId) {
        return orgTimezones.get(orgId);
    }

    @Override
    public Map<String, Object> getUserFormat(Long UserID) {
        return null;
    }

    @Override
    public Map<String, Object> getUserFormFormat(Long UserID) {
        return null;
    }

    @Override
    public void saveUserTimezone(Long userId, DynamicObject timezone) {
        userTimezones.put(userId, timezone);
    }

    @Override
    public void saveOrgTimezone(Long orgId, DynamicObject timezone) {
        orgTimezones.put(orgId, timezone);
    }

    @Override
    public String getDateFormat(Long accountId) {
        return null;
    }

    @Override
    public Map<String, String> getTimeFormat(Long accountId) {
        return null;
    }

    @Override
    public Map<String, String> getNumberFormat(Long accountId, int goalId) {
        return null;
    }

    @Override
    public Map<String, String> getCurrencyFormat(Long accountId) {
        return null;
    }
}
