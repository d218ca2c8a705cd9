/*
 * Holds one library of test papers and the list of papers in it, as two mutable value classes with
 * no-argument constructors, getters and setters. Equality, hashing and text form cover every
 * field, including the nested list. Two library records are therefore equal only when their paper
 * lists match element by element, in the same order. Because hashCode reads mutable fields, an
 * instance used as a key in a hash-based collection must not be changed while it is there.
 */
package com.obdevo.app.bean;

import java.util.List;

/**
 * Fields are filled one at a time through setters and nothing is validated, so ints stay 0 and
 * references stay null until set.
 */
public class TestLibraryBean {

    private int id;
    private String oneWord;
    private int orderNum;
    private String pictureUrl;
    private int status;
    private String testLibraryName;
    private int openAi;

    public TestLibraryBean() {
    }

    /**
     * Returns true for this class and any subclass. equals calls it on the other object, so a
     * subclass that narrows it can refuse equality from either side, which keeps equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof TestLibraryBean;
    }

    /**
     * Compares the four int fields first, then the three strings and the paper list. Two nulls
     * count as equal, while a null against a value does not. The list check uses List.equals,
     * which compares TestpaperListBean elements in order with their own equals, so an empty list
     * differs from null.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TestLibraryBean)) return false;
        final TestLibraryBean other = (TestLibraryBean) o;
        // Asks the other object rather than this one, so a subclass that restricts canEqual also
        // rejects comparisons started from a plain instance.
        if (!other.canEqual(this)) return false;
        if (this.getId() != other.getId()) return false;
        if (this.getOrderNum() != other.getOrderNum()) return false;
        if (this.getStatus() != other.getStatus()) return false;
        if (this.getOpenAi() != other.getOpenAi()) return false;
        final Object this$oneWord = this.getOneWord();
        final Object other$oneWord = other.getOneWord();
        if (this$oneWord == null ? other$oneWord != null : !this$oneWord.equals(other$oneWord)) return false;
        final Object this$pictureUrl = this.getPictureUrl();
        final Object other$pictureUrl = other.getPictureUrl();
        if (this$pictureUrl == null ? other$pictureUrl != null : !this$pictureUrl.equals(other$pictureUrl))
            return false;
        final Object this$testLibraryName = this.getTestLibraryName();
        final Object other$testLibraryName = other.getTestLibraryName();
        if (this$testLibraryName == null ? other$testLibraryName != null : !this$testLibraryName.equals(other$testLibraryName))
            return false;
        final Object this$testpaperList = this.getTestpaperList();
        final Object other$testpaperList = other.getTestpaperList();
        if (this$testpaperList == null ? other$testpaperList != null : !this$testpaperList.equals(other$testpaperList))
            return false;
        return true;
    }

    /**
     * Folds each field into a running int as result*59+value, over the same fields equals uses, so
     * equal beans hash alike. Null references add 43. Example: id 1, orderNum 0 and status 0 give
     * 1*59+1=60, then 3540, then 208860. The int arithmetic overflows and wraps silently, which
     * hashing tolerates.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getId();
        result = result * PRIME + this.getOrderNum();
        result = result * PRIME + this.getStatus();
        result = result * PRIME + this.getOpenAi();
        final Object $oneWord = this.getOneWord();
        result = result * PRIME + ($oneWord == null ? 43 : $oneWord.hashCode());
        final Object $pictureUrl = this.getPictureUrl();
        result = result * PRIME + ($pictureUrl == null ? 43 : $pictureUrl.hashCode());
        final Object $testLibraryName = this.getTestLibraryName();
        result = result * PRIME + ($testLibraryName == null ? 43 : $testLibraryName.hashCode());
        final Object $testpaperList = this.getTestpaperList();
        result = result * PRIME + ($testpaperList == null ? 43 : $testpaperList.hashCode());
        return result;
    }

    /**
     * The paper list is rendered through List.toString, which calls each element's toString, so
     * the whole nested content is printed.
     */
    public String toString() {
        return "TestLibraryBean(id=" + this.getId() + ", oneWord=" + this.getOneWord() + ", orderNum=" + this.getOrderNum() + ", pictureUrl=" + this.getPictureUrl() + ", status=" + this.getStatus() + ", testLibraryName=" + this.getTestLibraryName() + ", openAi=" + this.getOpenAi() + ", testpaperList=" + this.getTestpaperList() + ")";
    }

    public int getId() {
        return this.id;
    }

    public String getOneWord() {
        return this.oneWord;
    }

    public int getOrderNum() {
        return this.orderNum;
    }

    public String getPictureUrl() {
        return this.pictureUrl;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTestLibraryName() {
        return this.testLibraryName;
    }

    public int getOpenAi() {
        return this.openAi;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setOneWord(final String oneWord) {
        this.oneWord = oneWord;
    }

    public void setOrderNum(final int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPictureUrl(final String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public void setTestLibraryName(final String testLibraryName) {
        this.testLibraryName = testLibraryName;
    }

    public void setOpenAi(final int openAi) {
        this.openAi = openAi;
    }

    /**
     * Although declared after the setters, this field still takes part in equals, hashCode and
     * toString. The getter returns the stored list itself and the setter keeps the caller's
     * reference, so later edits through either change this bean's equality and hash.
     */
    private List<TestpaperListBean> testpaperList;

    public List<TestpaperListBean> getTestpaperList() {
        return this.testpaperList;
    }

    public void setTestpaperList(final List<TestpaperListBean> testpaperList) {
        this.testpaperList = testpaperList;
    }

    /**
     * One paper entry inside a library record. equals compares the five ints and then the two
     * strings null-safely, and hashCode folds the same seven fields with 59 and 43.
     */
    public static class TestpaperListBean {

        private int id;
        private String oneWord;
        private int orderNum;
        private int questionCount;
        private int status;
        /**
         * This id is stored per entry; nothing here checks that it matches the id of the library
         * record whose list holds the entry.
         */
        private int testLibraryId;
        private String testPaperName;

        public TestpaperListBean() {
        }

        protected boolean canEqual(final Object other) {
            return other instanceof TestpaperListBean;
        }

        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof TestpaperListBean)) return false;
            final TestpaperListBean other = (TestpaperListBean) o;
            if (!other.canEqual(this)) return false;
            if (this.getId() != other.getId()) return false;
            if (this.getOrderNum() != other.getOrderNum()) return false;
            if (this.getQuestionCount() != other.getQuestionCount()) return false;
            if (this.getStatus() != other.getStatus()) return false;
            if (this.getTestLibraryId() != other.getTestLibraryId()) return false;
            final Object this$oneWord = this.getOneWord();
            final Object other$oneWord = other.getOneWord();
            if (this$oneWord == null ? other$oneWord != null : !this$oneWord.equals(other$oneWord)) return false;
            final Object this$testPaperName = this.getTestPaperName();
            final Object other$testPaperName = other.getTestPaperName();
            if (this$testPaperName == null ? other$testPaperName != null : !this$testPaperName.equals(other$testPaperName))
                return false;
            return true;
        }

        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getId();
            result = result * PRIME + this.getOrderNum();
            result = result * PRIME + this.getQuestionCount();
            result = result * PRIME + this.getStatus();
            result = result * PRIME + this.getTestLibraryId();
            final Object $oneWord = this.getOneWord();
            result = result * PRIME + ($oneWord == null ? 43 : $oneWord.hashCode());
            final Object $testPaperName = this.getTestPaperName();
            result = result * PRIME + ($testPaperName == null ? 43 : $testPaperName.hashCode());
            return result;
        }

        public String toString() {
            return "TestLibraryBean.TestpaperListBean(id=" + this.getId() + ", oneWord=" + this.getOneWord() + ", orderNum=" + this.getOrderNum() + ", questionCount=" + this.getQuestionCount() + ", status=" + this.getStatus() + ", testLibraryId=" + this.getTestLibraryId() + ", testPaperName=" + this.getTestPaperName() + ")";
        }

        public int getId() {
            return this.id;
        }

        public String getOneWord() {
            return this.oneWord;
        }

        public int getOrderNum() {
            return this.orderNum;
        }

        public int getQuestionCount() {
            return this.questionCount;
        }

        public int getStatus() {
            return this.status;
        }

        public int getTestLibraryId() {
            return this.testLibraryId;
        }

        public String getTestPaperName() {
            return this.testPaperName;
        }

        public void setId(final int id) {
            this.id = id;
        }

        public void setOneWord(final String oneWord) {
            this.oneWord = oneWord;
        }

        public void setOrderNum(final int orderNum) {
            this.orderNum = orderNum;
        }

        public void setQuestionCount(final int questionCount) {
            this.questionCount = questionCount;
        }

        public void setStatus(final int status) {
            this.status = status;
        }

        public void setTestLibraryId(final int testLibraryId) {
            this.testLibraryId = testLibraryId;
        }

        public void setTestPaperName(final String testPaperName) {
            this.testPaperName = testPaperName;
        }
    }
}
