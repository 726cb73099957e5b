/*
 * Contract for an object that loads and applies its own configuration.
 */
package io.garrovex.bsb.utils.serialization.yaml;

import io.garrovex.bsb.utils.exception.BestServerBasicsException;

public interface Configurable {
    void configure() throws BestServerBasicsException;
}
