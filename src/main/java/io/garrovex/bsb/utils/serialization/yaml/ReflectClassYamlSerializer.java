/*
 * Fills an object's declared fields from two YAML files: fields marked @Setting bind to the config
 * file under configBasePath, and fields marked @Localization bind to the localization file under
 * localizationsBasePath.
 */
package io.garrovex.bsb.utils.serialization.yaml;

import io.garrovex.bsb.core.command.annotations.Localization;
import io.garrovex.bsb.core.command.annotations.Setting;
import io.garrovex.bsb.utils.exception.BestServerBasicsException;

import java.lang.reflect.Field;

import lombok.AllArgsConstructor;
import lombok.NonNull;

@AllArgsConstructor
public class ReflectClassYamlSerializer implements ClassYamlSerializer {

    @NonNull
    private YamlFile config;

    @NonNull
    private YamlFile localization;

    @NonNull
    private String configBasePath;

    @NonNull
    private String localizationsBasePath;


    @Override
    public void configure(Object instance) throws BestServerBasicsException {
        // Inherited fields are skipped, and a field carrying both annotations is bound in both
        // files, config first.
        for (Field field : instance.getClass().getDeclaredFields()) {

            ClassYamlSerializerUtil.setField(configBasePath, config, Setting.class, instance, field);
            ClassYamlSerializerUtil.setField(localizationsBasePath, localization, Localization.class, instance, field);


        }
    }
}
