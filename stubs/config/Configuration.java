package config;

// Plain stand-in for a configuration with default settings under the name the code uses.
public class Configuration {
}
