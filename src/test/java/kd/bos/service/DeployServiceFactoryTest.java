/*
 * Checks how DeployServiceFactory maps a file name to a metadata deploy service by the text from
 * the last dot on, and how MetadataDeployResult round-trips through its map form. Script names
 * ending in .ksc resolve to a fresh service on each call, and its default deploy reports success.
 * Blank or dotless names give false and null. An unregistered suffix gives false from
 * isExistService but makes getService throw.
 */
package kd.bos.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.service.metadata.IMetadataDeployService;
import kd.bos.service.metadata.MetadataDeployResult;

class DeployServiceFactoryTest {

    @Test
    void scriptFileIsDeployedByANewServiceEachCall() {
        // The directory and the extra dot in the name do not matter; only the final suffix, here
        // .ksc, picks the service.
        assertTrue(DeployServiceFactory.isExistService("lib/a.b.ksc"));
        IMetadataDeployService service = DeployServiceFactory.getService("a.ksc");
        // Each lookup builds a new instance, so callers must not rely on identity or on state
        // shared between lookups.
        assertNotSame(service, DeployServiceFactory.getService("a.ksc"));
        // An empty list is enough because the interface's default deploy succeeds and reports an
        // empty error text rather than null.
        MetadataDeployResult result = service.deploy(Collections.emptyList());
        assertTrue(result.isSuccess());
        assertEquals("", result.getErrorInfo());
    }

    @Test
    void blankOrDotlessNamesGiveFalseAndNull() {
        // null, a blank string and a name without a dot all end in false or null, so neither
        // method throws for them.
        for (String name : new String[] {null, " ", "script"}) {
            assertFalse(DeployServiceFactory.isExistService(name));
            assertNull(DeployServiceFactory.getService(name));
        }
    }

    @Test
    void unregisteredSuffixGivesFalseAndThrowsNamingIt() {
        assertFalse(DeployServiceFactory.isExistService("a.js"));
        // Unlike isExistService, getService throws for a suffix it cannot resolve. For a name
        // ending in a dot the suffix is the dot alone, and the message starts with it.
        RuntimeException e = assertThrows(RuntimeException.class, () -> DeployServiceFactory.getService("a."));
        assertTrue(e.getMessage().startsWith(".对应的服务实现在"));
    }

    @Test
    void resultMapIsReadBackByTheMapConstructor() {
        MetadataDeployResult failed = new MetadataDeployResult();
        failed.setSuccess(false);
        failed.setLog("log");
        failed.setEl("el");
        failed.setErrorInfo("bad script");
        // toMap followed by the map constructor must carry success, log, el and errorInfo across
        // unchanged.
        MetadataDeployResult read = new MetadataDeployResult(failed.toMap());
        assertFalse(read.isSuccess());
        assertEquals("log", read.getLog());
        assertEquals("el", read.getEl());
        assertEquals("bad script", read.getErrorInfo());

        // An empty or null map gives the defaults: success is true and the text fields are empty
        // strings, not null.
        Map<String, Object> empty = new HashMap<>();
        assertTrue(new MetadataDeployResult(empty).isSuccess());
        assertEquals("", new MetadataDeployResult(empty).getLog());
        assertTrue(new MetadataDeployResult(null).isSuccess());
    }
}
