/*
 * Decodes a query-small-file request (operation 0), whose only field is the file type.
 */
package rcsp.smallfile;

import com.jieli.bluetooth.bean.file.small.SmallFileData;

import param.BaseParam;

public final class QuerySmallFileParam extends BaseParam {

    public int fileType;

    public QuerySmallFileParam(int status, byte[] params) {
        super(status, params);
    }

    @Override
    public String toString() {
        return "QuerySmallFileParam{" +
                "fileType=" + SmallFileData.c(fileType) +
                '}';
    }

    @Override
    public int parse(byte[] data) {
        int ret = super.parse(data);
        if (ret <= 0) return ret;
        if (op != 0) return 0;
        byte[] params = payload;
        // An empty payload leaves fileType untouched but returns the base result. The first byte
        // is masked, so 0xFF reads as 255.
        if (params.length < 1) return ret;
        fileType = params[0] & 0xff;
        return ret;
    }
}
