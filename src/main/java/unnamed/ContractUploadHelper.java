/*
 * Forwards image-path upload requests to a ContractUploader, always passing the callback given at
 * construction and true as the second argument.
 */
package unnamed;

import java.util.List;

public class ContractUploadHelper {


    public ContractUploader mContractHelper;

    public UploadCallback mCallback;

    public ContractUploadHelper(ContractUploader contractHelper, UploadCallback callback) {
        this.mContractHelper = contractHelper;
        this.mCallback = callback;
    }

    public void upload(List<String> imgPath, String categoryId, String creator, String scopeId){
        mContractHelper.uploadFiles(mCallback, true, imgPath, categoryId
                ,creator, scopeId);
    }
}
