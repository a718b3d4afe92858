package unnamed;

import java.util.List;

/**
 * Uploads a contract's files; every result goes to the given callback (see ContractUploadHelper).
 */
public interface ContractUploader {

    void uploadFiles(UploadCallback callback, boolean showLoading, List<String> imgPath, String categoryId,
                     String creator, String scopeId);
}
