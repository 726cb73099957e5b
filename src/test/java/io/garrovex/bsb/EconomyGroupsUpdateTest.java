/*
 * Covers money on the built-in and the Vault economy, the groups teams, the spawn radius, and the
 * update check and download. The update tests point the check at files in the test folder through
 * the bsb.update.url system property, which the update code reads at every call, so setting it
 * after a restart still takes effect.
 */
package io.garrovex.bsb;

import io.garrovex.bsb.core.economy.VaultEconomy;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EconomyGroupsUpdateTest extends PluginTest {

    @AfterEach
    void clearUpdateAddress() {
        // System properties last for the whole JVM, so clearing keeps one test's update address
        // from reaching later tests.
        System.clearProperty("bsb.update.url");
    }

    /**
     * Points the update check at a local folder answering the latest version's name, and the
     * download when one is given.
     */
    void updateSite(String latest, String download) throws Exception {
        File site = new File(folder, "site");
        // The paths follow the resource id that the update code appends to the base address.
        write(new File(site, "67227/versions/latest"), "{\"name\":\"" + latest + "\"}");
        if (download != null)
            write(new File(site, "67227/download"), download);
        // The folder exists by now, so File.toURI ends the address with '/', which the update code
        // needs before it appends the resource id.
        System.setProperty("bsb.update.url", site.toURI().toString());
    }

    File updateJar() {
        return new File(folder, "plugins/update/bsb.jar");
    }

    @Test
    void moneyShowsTheBalanceOnTheFallbackEconomy() {
        String out = run("join Mona", "Mona: /money");
        assertTrue(out.contains("[Mona] » Your balance is 0.00 Dollars."), out);
        assertNull(Bukkit.getServicesManager().getRegistration(Economy.class), out);
        assertTrue(new File(folder, "plugins/bStats/config.yml").isFile(), out);
    }

    @Test
    void vaultProviderIsThePluginsAndMoneyShowsItsDeposits() {
        restart("Vault");
        String out = run("join Vic");
        Economy economy = Bukkit.getServicesManager().getRegistration(Economy.class).getProvider();
        Player vic = Bukkit.getPlayer("Vic");
        assertTrue(economy instanceof VaultEconomy, out);
        economy.depositPlayer(vic, 1);
        out += run("Vic: /money");
        economy.depositPlayer(vic, 1.5);
        // The balance is 2.50 after the two deposits, so withdrawing 5 fails and leaves it
        // unchanged; the singular Dollar is printed for exactly 1.00.
        assertFalse(economy.withdrawPlayer(vic, 5).transactionSuccess(), out);
        out += run("Vic: /money");
        assertTrue(out.contains("[Vic] » Your balance is 1.00 Dollar."), out);
        assertTrue(out.contains("[Vic] » Your balance is 2.50 Dollars."), out);
    }

    @Test
    void groupsListsTheGroupsAndJoiningPlayersGetTheirTeam() {
        String out = run("join Gus op", "join Gil", "Gus: /groups");
        assertTrue(out.contains("[Gus] Admin | Name (Perm: bsb3.groups.admin)\n[Gus] Name (Perm: none)"), out);
        assertTrue(run("show Gus").contains("team Admin, prefix \"Admin | \", suffix \"\""), out);
        assertTrue(run("show Gil").contains("team Default, prefix \"\", suffix \"\""), out);
    }

    @Test
    void setSpawnRadiusScattersSpawnTeleportsWithinIt() throws Exception {
        // The plugin is stopped before storage.json is written so its save on stop can't overwrite
        // the new spawn; restart then reads the file.
        console.stop();
        write(file("storage.json"), "{\"spawn\":{\"x\":100.5,\"y\":70,\"z\":100.5,\"yaw\":0,\"pitch\":0,\"world\":\"world\"}}");
        restart();
        String out = run("join Sam op", "join Ray", "Sam: /setspawnradius five", "Sam: /setspawnradius 5",
                "move Ray 20 65 20", "Ray: /spawn", "wait 59", "show Ray");
        assertTrue(out.contains("[Sam] » The input five is a invalid number.\n[Sam] » Spawn radius has been set to 5."), out);
        // After 59 ticks the 3-second delay hasn't ended, so Ray is still where he walked.
        assertTrue(out.contains("Ray in world at 20.0 65.0 20.0"), out);
        assertTrue(read("commands/location.yml").contains("radius: 5\n"), out);
        out = run("wait 1", "show Ray");
        Matcher at = Pattern.compile("Ray in world at (\\S+) 65.0 (\\S+) ").matcher(out);
        assertTrue(at.find(), out);
        double distance = Math.hypot(Double.parseDouble(at.group(1)) - 100.5, Double.parseDouble(at.group(2)) - 100.5);
        // Ray must land within 5 blocks of the spawn at 100.5, 100.5 but not on its exact centre;
        // only the horizontal distance is measured.
        assertTrue(distance > 0 && distance <= 5, out);
    }

    @Test
    void bsbUpdateDownloadsTheLatestIntoTheUpdateFolder() throws Exception {
        updateSite("3.1", "new jar");
        String out = run("join Uma op", "Uma: /bsb update");
        // 3.1 differs from the running 3.0, so it counts as an update.
        assertTrue(out.contains("[Uma] » An update is available for download! 3.0 ➜ 3.1"), out);
        assertTrue(out.contains("[Uma] » BestServerBasics just updated! 3.0 ➜ 3.1"), out);
        assertEquals("new jar", new String(Files.readAllBytes(updateJar().toPath()), StandardCharsets.UTF_8), out);
    }

    @Test
    void bsbUpdateAnswersUpToDateAndFailures() throws Exception {
        updateSite("3.0", null);
        String out = run("join Ugo op", "Ugo: /bsb update");
        System.setProperty("bsb.update.url", new File(folder, "nowhere").toURI().toString());
        out += run("Ugo: /bsb update");
        updateSite("3.2", null);
        out += run("Ugo: /bsb update");
        // 3.0 equals the running version; the missing folder makes the check fail; 3.2 is newer
        // but has no download file, so the download fails and no jar is written.
        assertTrue(out.contains("[Ugo] » BestServerBasics is up to date.\n[Ugo] » Checking for updates...\n"
                + "[Ugo] » An error occurred while looking for an update."), out);
        assertTrue(out.contains("[Ugo] » An error occurred while downloading an update."), out);
        assertFalse(updateJar().exists() || out.contains("just updated"), out);
    }

    @Test
    void automaticCheckDownloadsAfterItsInterval() throws Exception {
        edit("commands/customization.yml", "check_interval: 72000", "check_interval: 400");
        restart();
        updateSite("3.1", "new jar");
        // With the interval set to 400 ticks nothing is fetched after 399, and the check and
        // download happen on the 400th.
        String out = run("wait 399");
        assertFalse(updateJar().exists(), out);
        out = run("join Ada", "wait 1");
        assertTrue(updateJar().exists(), out);
        assertTrue(out.contains("[Ada] » BestServerBasics just updated! 3.0 ➜ 3.1"), out);
    }
}
