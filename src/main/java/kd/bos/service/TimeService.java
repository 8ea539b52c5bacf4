/*
 * Serves user, organization and system time zones by delegating to the IInteService obtained from
 * ServiceFactory, and builds current dates from the local JVM clock. A user's zone is cached per
 * thread under a key built from the user id, and the system zone is loaded once and kept in a
 * static field. User and organization lookups both fall back to the system zone when the service
 * returns no record.
 */
package kd.bos.service;

import java.util.Date;
import java.util.TimeZone;

import kd.bos.cache.CacheLoader;
import kd.bos.cache.ThreadCache;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.inte.api.IInteService;
import kd.sdk.annotation.SdkPublic;

/**
 * 时间服务,注意禁止缓存（返回值），注意要求计算机集群的时钟同步
 * 
 * @see Deprecated 改为通过IInteService获取, 保持现有实现不变。
 * 
 */

@SdkPublic
@Deprecated
public class TimeService implements ITimeService {

	/**
	 * Resolved during class initialization, so an unregistered IInteService makes loading this
	 * class fail, rather than making a later call fail.
	 */
	public final static IInteService service = ServiceFactory.getService(IInteService.class);

	@Override
	public InteTimeZone getUserTimeZone(Long userId) {
		// The key joins the id and a suffix, so user 1001 is cached as "1001.UserTimeZone". A null
		// userId throws a NullPointerException from toString.
		InteTimeZone tz = ThreadCache.get(userId.toString() + ".UserTimeZone", new CacheLoader<InteTimeZone>() {
			@Override
			public InteTimeZone load() {
				DynamicObject obj = service.getUserTimezone(userId);
				return obj != null ? new InteTimeZone(obj) : getSysTimeZone();
			}
		});
		return tz;
	}

	@Override
	public InteTimeZone getOrgTimeZone(Long orgId) {
		DynamicObject obj = service.getOrgTimezone(orgId);
		return obj != null ? new InteTimeZone(obj) : getSysTimeZone();
	}

	static InteTimeZone sysTimeZone = null;

	/**
	 * Rechecks the field while holding the class lock, so threads that all saw null in
	 * getSysTimeZone trigger only one getSysTimezone call. Once the field is set, getSysTimeZone
	 * skips the lock.
	 */
	private synchronized static void getSysTimeZoneInternal() {
		if (sysTimeZone == null) {
			DynamicObject obj = service.getSysTimezone();
			sysTimeZone = new InteTimeZone(obj);
		}
	}

	@Override
	public InteTimeZone getSysTimeZone() {
		if (sysTimeZone == null) {
			getSysTimeZoneInternal();
		}
		return sysTimeZone;
	}

	@Override
	public Date now() {
		return new Date();
	}

	@Override
	public Date today() {
		Date date = new Date();
		// Clears hours, minutes, seconds and milliseconds in the JVM default timezone.
		// For example 14:05:09.123 becomes 00:00:00.000.
		date.setHours(0);
		date.setMinutes(0);
		date.setSeconds(0);
		date.setTime(date.getTime() / 1000 * 1000);
		return date;
	}

	@Override
	public long getTimeStamp() {
		return now().getTime();
	}

	/**
	 * 返回当前时间,用户端请使用now()
	 */
	@Override
	@Deprecated
	public Date getCurrentSystemTime() {
		return now();
	}

	/**
	 * 获取系统时区
	 * 
	 * @return 时区信息
	 */
	@Override
	@Deprecated
	public TimeZone getSystemTimeZone() {
		return getSysTimeZone().getTimeZone();
	}

	/**
	 * 返回当前时间,用户端请使用now()
	 */
	@Override
	@Deprecated
	public Date getCurrentUserTime() {
		return now();
	}
}
