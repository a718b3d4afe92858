package unnamed;

/**
 * Receives the results of a ContractUploader's uploads.
 */
public interface UploadCallback {
}
