/*
 * Wrapper that Gson reads and writes for the stored record list, holding a code and the records.
 * Either may be null after parsing, so callers check records before use.
 */
package com.dalvetro.nebulabuds.activity.Fragment.record;

import androidx.annotation.NonNull;

import java.util.List;

public class RecordBean {

   private String code;
   private List<Records> records;
   public String getCode() {
      return code;
   }
   public List<Records> getRecords() {
      return records;
   }
   public void setCode(String code) {
      this.code = code;
   }
   public void setRecords(List<Records> records) {
      this.records = records;
   }

   @NonNull
   @Override
   public String toString() {
      return "RecordBean{" +
            "code='" + code + '\'' +
            ", records=" + records +
            '}';
   }


}
