package io.garrovex.bsb.utils.update;

import com.google.gson.JsonObject;

import io.garrovex.bsb.core.Core;
import io.garrovex.bsb.utils.exception.BestServerBasicsException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import lombok.RequiredArgsConstructor;

import org.bukkit.Bukkit;

/**
 * Asks the public Spigot resource API about the resource's latest version and download. The
 * system property bsb.update.url replaces the base address, e.g. a local folder as a file: address
 * ending in "/", which then holds "<resource id>/versions/latest" and "<resource id>/download".
 */
@RequiredArgsConstructor
public class UpdateManager {

    /**
     * Read by open() at every request; the tests point it at a file: folder.
     */
    public static final String URL_PROPERTY = "bsb.update.url";
    public static final String DEFAULT_URL = "https://api.spiget.org/v2/resources/";

    /**
     * Core's field initializer makes this before Core has its plugin, so the constructor only
     * keeps both values.
     */
    private final int resourceId;
    private final Core core;

    /**
     * NO_UPDATE only when the latest version's name equals the plugin's version exactly; any
     * other name counts as an update, an older one too.
     */
    public VersionChecker checkVersion() {
        // Try-with-resources closes the stream on every path, a parse failure too.
        try (Reader reader = new InputStreamReader(open("/versions/latest"), StandardCharsets.UTF_8)) {
            // An empty answer or one without "name" throws here and ends as FAIL_SPIGOT below.
            String version = core.getGson().fromJson(reader, JsonObject.class).get("name").getAsString();
            if (version.equals(core.getPlugin().getDescription().getVersion()))
                return new VersionChecker(VersionCheckerResult.NO_UPDATE, version);
            return new VersionChecker(VersionCheckerResult.UPDATE_AVAILABLE, version);
        } catch (Exception e) {
            // Failures are only logged through core.debug; the caller learns of them by
            // FAIL_SPIGOT alone.
            core.debug("UPDATE-DEBUGGER >>> Could not check for a new version: " + e);
            return new VersionChecker(VersionCheckerResult.FAIL_SPIGOT, null);
        }
    }

    /**
     * Saves the latest download as "<plugin name>.jar" in the server's update folder, replacing a
     * file already there; the server puts it in place at its next start.
     */
    public void downloadUpdate(String currentVersion) throws BestServerBasicsException {
        File updateFolder = Bukkit.getUpdateFolderFile();
        // The result of mkdirs is not checked; if the folder is still missing, the copy throws and
        // becomes the exception below.
        updateFolder.mkdirs();
        File jar = new File(updateFolder, core.getPlugin().getName() + ".jar");
        // currentVersion is used only in this message.
        core.debug("UPDATE-DEBUGGER >>> Downloading the update for version " + currentVersion + " to " + jar.getPath());
        try (InputStream download = open("/download")) {
            // REPLACE_EXISTING lets a second download overwrite the first.
            Files.copy(download, jar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // Wrapped so callers handle one checked exception for any download failure.
            throw new BestServerBasicsException("Could not download the update", e);
        }
    }

    /**
     * The base address is read at every call, so a changed property takes effect at the next
     * check.
     */
    private InputStream open(String path) throws IOException {
        // The id is appended straight to the base, so the base must end in "/": DEFAULT_URL + 1234
        // + "/download".
        return new URL(System.getProperty(URL_PROPERTY, DEFAULT_URL) + resourceId + path).openStream();
    }
}
