package building;

// Plain stand-in for a configuration provider under the name the code uses.
public interface Builder {

    config.Configuration build();
}
