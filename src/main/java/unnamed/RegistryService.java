package unnamed;

/** The registry of transport backends an uploader sends through. */
public interface RegistryService {
}
