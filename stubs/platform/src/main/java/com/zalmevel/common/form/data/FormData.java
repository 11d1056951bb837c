/* Stand-in for the host platform's FormData (see README, "Stand-ins"). */
package com.zalmevel.common.form.data;

public class FormData implements java.io.Serializable {
}
