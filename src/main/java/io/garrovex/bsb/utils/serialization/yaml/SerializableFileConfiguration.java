/*
 * Loads the config file and binds the fields of the object given through the Lombok-generated
 * setInstance, using a ReflectClassYamlSerializer over both files. It then writes the config back
 * only if something changed.
 */
package io.garrovex.bsb.utils.serialization.yaml;

import io.garrovex.bsb.utils.exception.BestServerBasicsException;

import lombok.Data;
import lombok.NonNull;

@Data
public class SerializableFileConfiguration implements Configurable {

    @NonNull
    private YamlFile config;

    @NonNull
    private YamlFile localizations;

    private Object instance;

    private ClassYamlSerializer serializer;

    public SerializableFileConfiguration(@NonNull YamlFile config, @NonNull YamlFile localizations, @NonNull String configBasePath, @NonNull String localizationsBasePath) {
        this.config = config;
        this.localizations = localizations;
        this.serializer = new ReflectClassYamlSerializer(config, localizations, configBasePath, localizationsBasePath);
    }

    @Override
    public void configure() throws BestServerBasicsException {
        // The config is loaded before the instance check. The localizations file is neither loaded
        // nor saved by this class.
        config.load();
        if (instance == null) {
            throw new BestServerBasicsException("Instance has not been set");
        }
        serializer.configure(instance);
        save();
    }

    public void save(){
        if(config.hasChanged())
            config.save();

    }
}
