package com.belviTec.HimeshReshammiya.CustomClass;

import com.belviTec.HimeshReshammiya.Utility.Constant;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one mail from Constant.SENDER_EMAIL to Constant.RECIPEANT_EMAIL as soon as it is built,
 * logging in as the sender with Constant.PASSWORD. The SMTP server is read from the system
 * properties mail.smtp.host and mail.smtp.port (default localhost:25). It blocks, so build it off
 * the main thread, as SendEmailTask does.
 */
public class EmailRequest {

    public EmailRequest(String subject, String message) throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "localhost"));
        props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"));
        props.put("mail.smtp.auth", "true");
        Session session = Session.getInstance(props, new javax.mail.Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(Constant.SENDER_EMAIL, Constant.PASSWORD);
            }
        });

        MimeMessage mail = new MimeMessage(session);
        mail.setFrom(new InternetAddress(Constant.SENDER_EMAIL));
        mail.setRecipient(Message.RecipientType.TO, new InternetAddress(Constant.RECIPEANT_EMAIL));
        mail.setSubject(subject);
        mail.setText(message);
        Transport.send(mail);
    }
}
