/*
 * Data holder for withdrawal records. Header rows and record rows share one list, and the section
 * adapter tells them apart through isHeader.
 */
package com.elvalia.industrializations.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * Withdrawal records: a flat list where a date header row precedes that date's records.
 */
public class NotesBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements SectionEntity {
        private String header;
        private String amount;
        private String account;
        private String date;
        private String status;

        @Override
        public boolean isHeader() {
            // Any row with a non-null header counts as a header. Record rows leave header unset,
            // so a row carrying both header and record fields renders as a header.
            return header != null;
        }

        public String getHeader() {
            return header;
        }

        public String getAmount() {
            return amount;
        }

        public String getAccount() {
            return account;
        }

        public String getDate() {
            return date;
        }

        public String getStatus() {
            return status;
        }
    }
}
