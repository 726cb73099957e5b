// Stand-in for the Bukkit server API (org.bukkit...): only the members the plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.comments.CommentLine;
import org.yaml.snakeyaml.comments.CommentType;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.NodeTuple;
import org.yaml.snakeyaml.nodes.ScalarNode;

/**
 * A YAML file's values through SnakeYAML: numbers stay as SnakeYAML reads them (Integer, Long,
 * Double), lists as lists, maps as sections. Comments above keys are kept from load to save.
 */
public class YamlConfiguration extends MemorySection {

    private final Map<String, List<String>> comments = new LinkedHashMap<>();
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();
    private YamlConfiguration defaults;

    public YamlConfiguration() {
    }

    /**
     * The file's values; an empty configuration when the file is missing or unreadable (the
     * latter is logged).
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try {
            configuration.load(file);
        } catch (FileNotFoundException ignored) {
            // a missing file reads as empty
        } catch (IOException | InvalidConfigurationException e) {
            // Bukkit logs this through the server logger from Bukkit.getLogger(); this stub uses
            // its own logger named YamlConfiguration.
            Logger.getLogger("YamlConfiguration").log(Level.SEVERE, "Cannot load " + file, e);
        }
        return configuration;
    }

    public YamlConfigurationOptions options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        if (defaults == null)
            defaults = new YamlConfiguration();
        defaults.setRaw(path, value);
    }

    @Override
    protected Object getDefault(String fullPath) {
        return defaults == null ? null : defaults.getRaw(fullPath);
    }

    @Override
    protected void putComments(String fullPath, List<String> lines) {
        if (lines == null || lines.isEmpty()) {
            comments.remove(fullPath);
        } else {
            comments.put(fullPath, new ArrayList<>(lines));
        }
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        if (!file.exists())
            throw new FileNotFoundException(file.getPath());
        loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Replaces all values and comments with those of the text.
     */
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object loaded;
        try {
            // Bukkit raises SnakeYAML's alias and code point limits to Integer.MAX_VALUE; these
            // default LoaderOptions keep SnakeYAML's limits, so large or alias-heavy files that
            // Bukkit reads fail here.
            loaded = new Yaml(new LoaderOptions()).load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException("Invalid YAML", e);
        }
        if (loaded != null && !(loaded instanceof Map))
            throw new InvalidConfigurationException("Top level is not a map", null);
        map.clear();
        comments.clear();
        if (loaded != null)
            putAll((Map<?, ?>) loaded);
        // Bukkit moves the comment lines at the top, ended by a blank line, into
        // options().header(); this stub leaves the header as it was, so those lines count as
        // comments of the first key.
        readComments(contents);
    }

    private void readComments(String contents) {
        LoaderOptions loaderOptions = new LoaderOptions();
        loaderOptions.setProcessComments(true);
        try {
            Node node = new Yaml(loaderOptions).compose(new StringReader(contents));
            if (node instanceof MappingNode)
                readComments((MappingNode) node, "");
        } catch (YAMLException ignored) {
            // the values are loaded; comments are a bonus
        }
    }

    private void readComments(MappingNode node, String prefix) {
        for (NodeTuple tuple : node.getValue()) {
            if (!(tuple.getKeyNode() instanceof ScalarNode))
                continue;
            String path = prefix + ((ScalarNode) tuple.getKeyNode()).getValue();
            List<String> lines = new ArrayList<>();
            if (tuple.getKeyNode().getBlockComments() != null) {
                for (CommentLine line : tuple.getKeyNode().getBlockComments()) {
                    // Bukkit also keeps blank lines among the comments (as null entries) and
                    // inline comments after values; only block lines are kept here, so the rest
                    // are lost on save.
                    if (line.getCommentType() == CommentType.BLOCK)
                        lines.add(line.getValue().startsWith(" ") ? line.getValue().substring(1) : line.getValue());
                }
            }
            if (!lines.isEmpty())
                comments.put(path, lines);
            if (tuple.getValueNode() instanceof MappingNode)
                readComments((MappingNode) tuple.getValueNode(), path + ".");
        }
    }

    /**
     * The YAML text: the header, then the values (two-space block style) with their comments.
     */
    public String saveToString() {
        Map<String, Object> values = toPlainMap();
        if (options.copyDefaults() && defaults != null)
            addMissing(values, defaults.toPlainMap());

        StringBuilder text = new StringBuilder();
        if (options.header() != null && !options.header().isEmpty()) {
            for (String line : options.header().split("\n", -1)) {
                text.append(line.isEmpty() ? "#" : "# " + line).append('\n');
            }
            text.append('\n');
        }
        if (!values.isEmpty()) {
            DumperOptions dumperOptions = new DumperOptions();
            dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
            dumperOptions.setIndent(2);
            dumperOptions.setAllowUnicode(true);
            dumperOptions.setSplitLines(false);
            dumperOptions.setProcessComments(true);
            Yaml yaml = new Yaml(dumperOptions);
            Node node = yaml.represent(values);
            if (node instanceof MappingNode)
                writeComments((MappingNode) node, "");
            StringWriter writer = new StringWriter();
            yaml.serialize(node, writer);
            text.append(writer);
        }
        return text.toString();
    }

    @SuppressWarnings("unchecked")
    private static void addMissing(Map<String, Object> values, Map<String, Object> defaultValues) {
        for (Map.Entry<String, Object> entry : defaultValues.entrySet()) {
            Object value = values.get(entry.getKey());
            if (value == null) {
                values.put(entry.getKey(), entry.getValue());
            } else if (value instanceof Map && entry.getValue() instanceof Map) {
                addMissing((Map<String, Object>) value, (Map<String, Object>) entry.getValue());
            }
        }
    }

    private void writeComments(MappingNode node, String prefix) {
        for (NodeTuple tuple : node.getValue()) {
            if (!(tuple.getKeyNode() instanceof ScalarNode))
                continue;
            String path = prefix + ((ScalarNode) tuple.getKeyNode()).getValue();
            List<String> lines = comments.get(path);
            if (lines != null) {
                List<CommentLine> commentLines = new ArrayList<>();
                for (String line : lines) {
                    for (String part : line.split("\n", -1)) {
                        commentLines.add(new CommentLine(null, null, part.isEmpty() ? "" : " " + part, CommentType.BLOCK));
                    }
                }
                tuple.getKeyNode().setBlockComments(commentLines);
            }
            if (tuple.getValueNode() instanceof MappingNode)
                writeComments((MappingNode) tuple.getValueNode(), path + ".");
        }
    }

    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null)
            parent.mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public void save(String file) throws IOException {
        save(new File(file));
    }
}
