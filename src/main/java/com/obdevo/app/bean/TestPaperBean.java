/*
 * Models a test paper as a tree of mutable value classes: the paper holds an ordered list of
 * question-type groups, each group holds its questions, and each question may hold a list of
 * options. Every level defines equals, hashCode and toString over all its own fields. List fields
 * are compared, hashed and printed through List, so each of these operations walks the whole tree
 * from paper down to options. Two papers are equal only when every nested group, question and
 * option matches in the same order. No value is validated; unset ints are 0 and references are
 * null.
 */
package com.obdevo.app.bean;

import java.util.List;

public class TestPaperBean {

    private int testpaperId;
    private String testPaperName;
    /**
     * The getter returns this list itself and the setter keeps the caller's reference. Changing
     * the list afterwards therefore changes this paper's equality and hash, so a paper must not be
     * mutated while it is a key in a hash-based collection.
     */
    private List<QuestionTypeListBean> questionTypeList;

    public TestPaperBean() {
    }

    /**
     * Accepts this class and subclasses. equals calls it on the other object so that a subclass
     * narrowing it keeps equality symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof TestPaperBean;
    }

    /**
     * Checks testpaperId first, then the name and the group list, each null-safely. The list
     * comparison recurses into QuestionTypeListBean.equals, then into questions and options, so
     * its cost grows with the size of the whole paper.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof TestPaperBean)) return false;
        final TestPaperBean other = (TestPaperBean) o;
        if (!other.canEqual(this)) return false;
        if (this.getTestpaperId() != other.getTestpaperId()) return false;
        final Object this$testPaperName = this.getTestPaperName();
        final Object other$testPaperName = other.getTestPaperName();
        if (this$testPaperName == null ? other$testPaperName != null : !this$testPaperName.equals(other$testPaperName))
            return false;
        final Object this$questionTypeList = this.getQuestionTypeList();
        final Object other$questionTypeList = other.getQuestionTypeList();
        if (this$questionTypeList == null ? other$questionTypeList != null : !this$questionTypeList.equals(other$questionTypeList))
            return false;
        return true;
    }

    /**
     * Starts at 1 and folds each field as result*59+hash, with null giving 43. Example:
     * testpaperId 2 with a null name and a null list gives 1*59+2=61, then 61*59+43=3642, then
     * 3642*59+43=214921. An empty list hashes as 1 under the List contract, not 43, so an empty
     * list and null hash differently.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getTestpaperId();
        final Object $testPaperName = this.getTestPaperName();
        result = result * PRIME + ($testPaperName == null ? 43 : $testPaperName.hashCode());
        final Object $questionTypeList = this.getQuestionTypeList();
        result = result * PRIME + ($questionTypeList == null ? 43 : $questionTypeList.hashCode());
        return result;
    }

    /**
     * Because the group list prints its elements, which print their questions and options, the
     * output contains the entire paper and can be very long.
     */
    public String toString() {
        return "TestPaperBean(testpaperId=" + this.getTestpaperId() + ", testPaperName=" + this.getTestPaperName() + ", questionTypeList=" + this.getQuestionTypeList() + ")";
    }

    public int getTestpaperId() {
        return this.testpaperId;
    }

    public String getTestPaperName() {
        return this.testPaperName;
    }

    public List<QuestionTypeListBean> getQuestionTypeList() {
        return this.questionTypeList;
    }

    public void setTestpaperId(final int testpaperId) {
        this.testpaperId = testpaperId;
    }

    public void setTestPaperName(final String testPaperName) {
        this.testPaperName = testPaperName;
    }

    public void setQuestionTypeList(final List<QuestionTypeListBean> questionTypeList) {
        this.questionTypeList = questionTypeList;
    }

    /**
     * A group of questions sharing one type within the paper. Its question list is held by
     * reference in the same way as the paper's group list.
     */
    public static class QuestionTypeListBean {

        private String description;
        private int id;
        /**
         * originalId is a String kept alongside the int id. Both take part in equality, so two
         * groups with the same id but different originalId values are unequal.
         */
        private String originalId;
        private int orderNum;
        private String questionTypeName;
        private List<QuestionBean> questionList;

        public QuestionTypeListBean() {
        }

        protected boolean canEqual(final Object other) {
            return other instanceof QuestionTypeListBean;
        }

        /**
         * Compares in a different order from the field declarations: the ints id and orderNum
         * first, then questionTypeName, description, originalId and finally the question list. The
         * order only affects how early a mismatch is found, not the result.
         */
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof QuestionTypeListBean)) return false;
            final QuestionTypeListBean other = (QuestionTypeListBean) o;
            if (!other.canEqual(this)) return false;
            if (this.getId() != other.getId()) return false;
            if (this.getOrderNum() != other.getOrderNum()) return false;
            final Object this$questionTypeName = this.getQuestionTypeName();
            final Object other$questionTypeName = other.getQuestionTypeName();
            if (this$questionTypeName == null ? other$questionTypeName != null : !this$questionTypeName.equals(other$questionTypeName))
                return false;
            final Object this$description = this.getDescription();
            final Object other$description = other.getDescription();
            if (this$description == null ? other$description != null : !this$description.equals(other$description))
                return false;
            final Object this$originalId = this.getOriginalId();
            final Object other$originalId = other.getOriginalId();
            if (this$originalId == null ? other$originalId != null : !this$originalId.equals(other$originalId))
                return false;
            final Object this$questionList = this.getQuestionList();
            final Object other$questionList = other.getQuestionList();
            if (this$questionList == null ? other$questionList != null : !this$questionList.equals(other$questionList))
                return false;
            return true;
        }

        /**
         * Folds the same six fields in the same order as equals, with 59 as multiplier and 43 for
         * null. Any new field added to one method must be added to the other, or equal groups
         * could hash differently.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getId();
            result = result * PRIME + this.getOrderNum();
            final Object $questionTypeName = this.getQuestionTypeName();
            result = result * PRIME + ($questionTypeName == null ? 43 : $questionTypeName.hashCode());
            final Object $description = this.getDescription();
            result = result * PRIME + ($description == null ? 43 : $description.hashCode());
            final Object $originalId = this.getOriginalId();
            result = result * PRIME + ($originalId == null ? 43 : $originalId.hashCode());
            final Object $questionList = this.getQuestionList();
            result = result * PRIME + ($questionList == null ? 43 : $questionList.hashCode());
            return result;
        }

        public String toString() {
            return "TestPaperBean.QuestionTypeListBean(id=" + this.getId() + ", questionTypeName=" + this.getQuestionTypeName() + ", description=" + this.getDescription() + ", originalId=" + this.getOriginalId() + ", orderNum=" + this.getOrderNum() + ", questionList=" + this.getQuestionList() + ")";
        }

        public int getId() {
            return this.id;
        }

        public String getQuestionTypeName() {
            return this.questionTypeName;
        }

        public String getDescription() {
            return this.description;
        }

        public String getOriginalId() {
            return this.originalId;
        }

        public int getOrderNum() {
            return this.orderNum;
        }

        public void setDescription(final String description) {
            this.description = description;
        }

        public void setId(final int id) {
            this.id = id;
        }

        public void setOrderNum(final int orderNum) {
            this.orderNum = orderNum;
        }

        public void setOriginalId(final String originalId) {
            this.originalId = originalId;
        }

        public void setQuestionTypeName(final String questionTypeName) {
            this.questionTypeName = questionTypeName;
        }

        public List<QuestionBean> getQuestionList() {
            return this.questionList;
        }

        public void setQuestionList(final List<QuestionBean> questionList) {
            this.questionList = questionList;
        }

        /**
         * A single question. It keeps both a String options and a List optionList, and equals,
         * hashCode and toString treat them as independent fields, so two questions differ when
         * either one differs. The questionTypeId, testpaperId and testlibraryId ints are stored
         * per question and are never checked against the enclosing group or paper.
         */
        public static class QuestionBean {

            private int id;
            private int questionTypeId;
            private String originalId;
            private int testpaperId;
            private int testlibraryId;
            private String content;
            private String options;
            private List<OptionListBean> optionList;
            private String rightAnswer;
            private int score;
            private String contentPicture;
            private String answerAnalysis;
            private String answerPicture;
            private int orderNum;
            private String questionType;
            private String checkABCD;
            /**
             * A boxed Boolean with three states: null, true and false. equals matches null only
             * with null. In hashCode, null adds 43, while true and false add Boolean.hashCode
             * values 1231 and 1237. As a result, an unset flag is neither equal to nor hashed like
             * false.
             */
            private Boolean showAnswer;

            public QuestionBean() {
            }

            protected boolean canEqual(final Object other) {
                return other instanceof QuestionBean;
            }

            /**
             * Compares the six int fields first, then showAnswer, then the ten remaining reference
             * fields, each null-safely. The optionList check recurses into OptionListBean.equals
             * element by element, in order.
             */
            public boolean equals(final Object o) {
                if (o == this) return true;
                if (!(o instanceof QuestionBean)) return false;
                final QuestionBean other = (QuestionBean) o;
                // As in the outer classes, asking the other object keeps the comparison symmetric
                // when a subclass narrows canEqual.
                if (!other.canEqual(this)) return false;
                if (this.getId() != other.getId()) return false;
                if (this.getQuestionTypeId() != other.getQuestionTypeId()) return false;
                if (this.getTestpaperId() != other.getTestpaperId()) return false;
                if (this.getTestlibraryId() != other.getTestlibraryId()) return false;
                if (this.getScore() != other.getScore()) return false;
                if (this.getOrderNum() != other.getOrderNum()) return false;
                final Object this$showAnswer = this.getShowAnswer();
                final Object other$showAnswer = other.getShowAnswer();
                if (this$showAnswer == null ? other$showAnswer != null : !this$showAnswer.equals(other$showAnswer))
                    return false;
                final Object this$originalId = this.getOriginalId();
                final Object other$originalId = other.getOriginalId();
                if (this$originalId == null ? other$originalId != null : !this$originalId.equals(other$originalId))
                    return false;
                final Object this$content = this.getContent();
                final Object other$content = other.getContent();
                if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
                final Object this$options = this.getOptions();
                final Object other$options = other.getOptions();
                if (this$options == null ? other$options != null : !this$options.equals(other$options)) return false;
                final Object this$optionList = this.getOptionList();
                final Object other$optionList = other.getOptionList();
                if (this$optionList == null ? other$optionList != null : !this$optionList.equals(other$optionList))
                    return false;
                final Object this$rightAnswer = this.getRightAnswer();
                final Object other$rightAnswer = other.getRightAnswer();
                if (this$rightAnswer == null ? other$rightAnswer != null : !this$rightAnswer.equals(other$rightAnswer))
                    return false;
                final Object this$contentPicture = this.getContentPicture();
                final Object other$contentPicture = other.getContentPicture();
                if (this$contentPicture == null ? other$contentPicture != null : !this$contentPicture.equals(other$contentPicture))
                    return false;
                final Object this$answerAnalysis = this.getAnswerAnalysis();
                final Object other$answerAnalysis = other.getAnswerAnalysis();
                if (this$answerAnalysis == null ? other$answerAnalysis != null : !this$answerAnalysis.equals(other$answerAnalysis))
                    return false;
                final Object this$answerPicture = this.getAnswerPicture();
                final Object other$answerPicture = other.getAnswerPicture();
                if (this$answerPicture == null ? other$answerPicture != null : !this$answerPicture.equals(other$answerPicture))
                    return false;
                final Object this$questionType = this.getQuestionType();
                final Object other$questionType = other.getQuestionType();
                if (this$questionType == null ? other$questionType != null : !this$questionType.equals(other$questionType))
                    return false;
                final Object this$checkABCD = this.getCheckABCD();
                final Object other$checkABCD = other.getCheckABCD();
                if (this$checkABCD == null ? other$checkABCD != null : !this$checkABCD.equals(other$checkABCD))
                    return false;
                return true;
            }

            /**
             * Folds the six ints, then showAnswer, then the ten references, each as
             * result*59+value with 43 for null. This is the same field set as equals, which is
             * what lets equal questions hash alike. Large content strings are hashed in full
             * through String.hashCode.
             */
            public int hashCode() {
                final int PRIME = 59;
                int result = 1;
                result = result * PRIME + this.getId();
                result = result * PRIME + this.getQuestionTypeId();
                result = result * PRIME + this.getTestpaperId();
                result = result * PRIME + this.getTestlibraryId();
                result = result * PRIME + this.getScore();
                result = result * PRIME + this.getOrderNum();
                final Object $showAnswer = this.getShowAnswer();
                result = result * PRIME + ($showAnswer == null ? 43 : $showAnswer.hashCode());
                final Object $originalId = this.getOriginalId();
                result = result * PRIME + ($originalId == null ? 43 : $originalId.hashCode());
                final Object $content = this.getContent();
                result = result * PRIME + ($content == null ? 43 : $content.hashCode());
                final Object $options = this.getOptions();
                result = result * PRIME + ($options == null ? 43 : $options.hashCode());
                final Object $optionList = this.getOptionList();
                result = result * PRIME + ($optionList == null ? 43 : $optionList.hashCode());
                final Object $rightAnswer = this.getRightAnswer();
                result = result * PRIME + ($rightAnswer == null ? 43 : $rightAnswer.hashCode());
                final Object $contentPicture = this.getContentPicture();
                result = result * PRIME + ($contentPicture == null ? 43 : $contentPicture.hashCode());
                final Object $answerAnalysis = this.getAnswerAnalysis();
                result = result * PRIME + ($answerAnalysis == null ? 43 : $answerAnalysis.hashCode());
                final Object $answerPicture = this.getAnswerPicture();
                result = result * PRIME + ($answerPicture == null ? 43 : $answerPicture.hashCode());
                final Object $questionType = this.getQuestionType();
                result = result * PRIME + ($questionType == null ? 43 : $questionType.hashCode());
                final Object $checkABCD = this.getCheckABCD();
                result = result * PRIME + ($checkABCD == null ? 43 : $checkABCD.hashCode());
                return result;
            }

            /**
             * optionList is printed through each option's toString, and long content or analysis
             * strings appear in full.
             */
            public String toString() {
                return "TestPaperBean.QuestionTypeListBean.QuestionBean(id=" + this.getId() + ", questionTypeId=" + this.getQuestionTypeId() + ", originalId=" + this.getOriginalId() + ", testpaperId=" + this.getTestpaperId() + ", testlibraryId=" + this.getTestlibraryId() + ", content=" + this.getContent() + ", options=" + this.getOptions() + ", optionList=" + this.getOptionList() + ", rightAnswer=" + this.getRightAnswer() + ", score=" + this.getScore() + ", contentPicture=" + this.getContentPicture() + ", answerAnalysis=" + this.getAnswerAnalysis() + ", answerPicture=" + this.getAnswerPicture() + ", orderNum=" + this.getOrderNum() + ", questionType=" + this.getQuestionType() + ", checkABCD=" + this.getCheckABCD() + ", showAnswer=" + this.getShowAnswer() + ")";
            }

            public int getId() {
                return this.id;
            }

            public int getQuestionTypeId() {
                return this.questionTypeId;
            }

            public String getOriginalId() {
                return this.originalId;
            }

            public int getTestpaperId() {
                return this.testpaperId;
            }

            public int getTestlibraryId() {
                return this.testlibraryId;
            }

            public String getContent() {
                return this.content;
            }

            public String getOptions() {
                return this.options;
            }

            public String getRightAnswer() {
                return this.rightAnswer;
            }

            public int getScore() {
                return this.score;
            }

            public String getContentPicture() {
                return this.contentPicture;
            }

            public String getAnswerAnalysis() {
                return this.answerAnalysis;
            }

            public String getAnswerPicture() {
                return this.answerPicture;
            }

            public int getOrderNum() {
                return this.orderNum;
            }

            public String getQuestionType() {
                return this.questionType;
            }

            public String getCheckABCD() {
                return this.checkABCD;
            }

            /**
             * Returns the boxed value as stored. Unboxing a null result into a boolean, for
             * example in an if condition, throws NullPointerException, so callers must handle the
             * unset case.
             */
            public Boolean getShowAnswer() {
                return this.showAnswer;
            }

            public void setId(final int id) {
                this.id = id;
            }

            public void setQuestionTypeId(final int questionTypeId) {
                this.questionTypeId = questionTypeId;
            }

            public void setOriginalId(final String originalId) {
                this.originalId = originalId;
            }

            public void setTestpaperId(final int testpaperId) {
                this.testpaperId = testpaperId;
            }

            public void setTestlibraryId(final int testlibraryId) {
                this.testlibraryId = testlibraryId;
            }

            public void setContent(final String content) {
                this.content = content;
            }

            public void setOptions(final String options) {
                this.options = options;
            }

            public void setRightAnswer(final String rightAnswer) {
                this.rightAnswer = rightAnswer;
            }

            public void setScore(final int score) {
                this.score = score;
            }

            public void setContentPicture(final String contentPicture) {
                this.contentPicture = contentPicture;
            }

            public void setAnswerAnalysis(final String answerAnalysis) {
                this.answerAnalysis = answerAnalysis;
            }

            public void setAnswerPicture(final String answerPicture) {
                this.answerPicture = answerPicture;
            }

            public void setOrderNum(final int orderNum) {
                this.orderNum = orderNum;
            }

            public void setQuestionType(final String questionType) {
                this.questionType = questionType;
            }

            public void setCheckABCD(final String checkABCD) {
                this.checkABCD = checkABCD;
            }

            public void setShowAnswer(final Boolean showAnswer) {
                this.showAnswer = showAnswer;
            }

            /**
             * Returns the stored list itself, not a copy. Adding or removing options through it
             * changes this question's equals and hashCode.
             */
            public List<OptionListBean> getOptionList() {
                return this.optionList;
            }

            public void setOptionList(final List<OptionListBean> optionList) {
                this.optionList = optionList;
            }

            /**
             * One option of a question, identified by a String id and a String name, both
             * nullable. It has no int fields, so a fresh instance has both fields null.
             */
            public static class OptionListBean {

                private String id;
                private String name;

                public OptionListBean() {
                }

                protected boolean canEqual(final Object other) {
                    return other instanceof OptionListBean;
                }

                /**
                 * Equal only when id and name both match null-safely. Since neither field is a
                 * primitive, two freshly constructed options are equal.
                 */
                public boolean equals(final Object o) {
                    if (o == this) return true;
                    if (!(o instanceof OptionListBean)) return false;
                    final OptionListBean other = (OptionListBean) o;
                    if (!other.canEqual(this)) return false;
                    final Object this$id = this.getId();
                    final Object other$id = other.getId();
                    if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
                    final Object this$name = this.getName();
                    final Object other$name = other.getName();
                    if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
                    return true;
                }

                /**
                 * Example: with both fields null the result is 1*59+43=102, then 102*59+43=6061.
                 * Every freshly constructed option therefore shares that hash.
                 */
                public int hashCode() {
                    final int PRIME = 59;
                    int result = 1;
                    final Object $id = this.getId();
                    result = result * PRIME + ($id == null ? 43 : $id.hashCode());
                    final Object $name = this.getName();
                    result = result * PRIME + ($name == null ? 43 : $name.hashCode());
                    return result;
                }

                /**
                 * Printed as part of the enclosing question's toString, so its output appears
                 * nested inside the paper's full text form.
                 */
                public String toString() {
                    return "TestPaperBean.QuestionTypeListBean.QuestionBean.OptionListBean(id=" + this.getId() + ", name=" + this.getName() + ")";
                }

                public String getId() {
                    return this.id;
                }

                public String getName() {
                    return this.name;
                }

                public void setId(final String id) {
                    this.id = id;
                }

                public void setName(final String name) {
                    this.name = name;
                }
            }
        }
    }
}
