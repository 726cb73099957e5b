/*
 * Contract for filling an object's fields from YAML, throwing on failure.
 */
package io.garrovex.bsb.utils.serialization.yaml;

import io.garrovex.bsb.utils.exception.BestServerBasicsException;

public interface ClassYamlSerializer {
    void configure(Object instance)throws BestServerBasicsException;
}
