/*
 * Extends AppLogInfo with the operation and description details of an operation log. The setters
 * fill inherited fields (modifyBillNo, opName, opDescription) and private fields, and the getters
 * read them back. Each multilingual text is stored as its resolved description, together with the
 * project and resource ids taken from its MultiLangEnumBridge.
 */
package kd.bos.log.api;

import kd.bos.dataentity.resource.promptenum.MultiLangEnumBridge;
import kd.bos.dataentity.serialization.SerializationUtils;

/**
 * Description: 对外导出的操作日志实体，继承于applog基类
 */
public class OpLogAppInfo extends AppLogInfo {

   /**
    * 单据关键词
    */
   public void setKeyWord(String keyWord) {
      // The keyword is kept in the inherited bill number field, and getKeyWord reads it back from
      // there.
      this.modifyBillNo = keyWord;
   }
   //提供设置opName字段的方法
   public void setOpName(String opKey, String opName) {
      // This overload leaves opProjId and opResId unchanged, so ids set by an earlier bridge call
      // remain.
      this.opKey = opKey;
      this.opName = opName;
   }

   public void setOpName(String opKey, MultiLangEnumBridge opNameBridge) {
      this.opKey = opKey;
      this.opProjId = opNameBridge.getSystemType();
      this.opResId = opNameBridge.getResourceID();
      this.opName = opNameBridge.getDescription();
   }

   //提供设置opDescription字段的方法
   public void setOpDesc(MultiLangEnumBridge descBridge, String... args) {
      this.opDescProjId = descBridge.getSystemType();
      this.opDescResId = descBridge.getResourceID();
      this.opDescription = descBridge.getDescription();
      // If no arguments are passed, opDescArgs keeps its previous value; otherwise the argument
      // array is stored as a JSON string.
      if (args != null && args.length > 0) {
         this.opDescArgs = SerializationUtils.toJsonString(args);
      }
   }


   public String getKeyWord() {
      return this.modifyBillNo;
   }

   public String getOpKey() {
      return this.opKey;
   }
   public String getOpProjId() {
      return this.opProjId;
   }

   public String getOpResId() {
      return this.opResId;
   }

   public String getOpDescProjId() {
      return this.opDescProjId;
   }
   public String getOpDescResId() {
      return this.opDescResId;
   }

   public String getOpDescArgs() {
      return this.opDescArgs;
   }
   /**
    * 操作项
    */
   private String opKey;
   private String opProjId;
   private String opResId;

   /**
    * 描述项
    */
   private String opDescProjId;
   private String opDescResId;
   private String opDescArgs;
}
