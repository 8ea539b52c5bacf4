/*
 * Checks ServiceFactory lookups by interface or by simple name. A registered name yields an
 * instance cached per implementation class name, so two names mapped to one class share it. An
 * unknown name throws a message built from the name and the appName system property. A registered
 * name whose class cannot be loaded throws IllegalStateException naming that class.
 */
package kd.bos.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import kd.bos.inte.api.IInteService;
import kd.bos.inte.service.InteServiceImpl;
import kd.bos.service.dynplugin.DynamicPluginService;

class ServiceFactoryTest {

    @Test
    void registeredServiceIsOneInstancePerClassName() {
        IInteService service = ServiceFactory.getService(IInteService.class);
        assertTrue(service instanceof InteServiceImpl);
        assertSame(service, ServiceFactory.getService("IInteService"));

        // A new name mapped to the same class returns the cached instance rather than a second
        // one.
        ServiceFactory.putService("OtherInteService", InteServiceImpl.class.getName());
        assertSame(service, ServiceFactory.getService("OtherInteService"));
    }

    @Test
    void unregisteredNameThrowsNamingServiceAndApplication() {
        // The message embeds this property, so it must be set before the lookup.
        System.setProperty("appName", "bos-test");
        RuntimeException e = assertThrows(RuntimeException.class, () -> ServiceFactory.getService("NoSuchService"));
        assertEquals("NoSuchService对应的服务实现在bos-test未找到", e.getMessage());
    }

    @Test
    void registeredNameWhoseClassTheHostLacksThrowsNamingTheClass() {
        IllegalStateException e = assertThrows(IllegalStateException.class,
                () -> ServiceFactory.getService(DynamicPluginService.class));
        assertTrue(e.getMessage().contains("kd.bos.service.dynplugin.DynamicPluginServiceImpl"));
    }
}
